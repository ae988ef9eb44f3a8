/*
 * Shows one comment at the top with its paged replies below, and lets the user like the top
 * comment or a reply and post a reply to either. The comment arrives in the intent under
 * "comment_entity". initData loads page 1 through the presenter, and the refresh layout either
 * reloads page 1 or asks for the next page. Click handlers set shared state (isAppraiseHead,
 * isCommentItem, itemPosition, itemEntity) that the presenter callbacks read later to decide which
 * header view or row to update. A posted reply is added locally at the top of the list, both
 * counters rise by one, and a CommentSuccessEvent goes out on EventBus.
 */
package com.brimero.chinacomic.core;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ReplyAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.databinding.ActivityCommentDetailBinding;
import com.brimero.chinacomic.event.CommentSuccessEvent;
import com.brimero.chinacomic.presenter.core.CommentDetailPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.view.CommentView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;

/**
 * 点赞或回复后,刷新当前条数据
 */
public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter, CommentView> implements View.OnClickListener, ReplyAdapter.OnReplyClickListener, CommentView {
    private ActivityCommentDetailBinding binding;
    private List<CommentEntity> replyDatas = new ArrayList<>();
    private ReplyAdapter adapter;
    /**
     * intentData is the top comment taken from the intent; itemEntity is the reply last tapped,
     * and it is the target of the next send while isCommentItem is true.
     */
    private CommentEntity intentData, itemEntity;
    private boolean isAppraiseHead;//点赞头部条目
    private boolean isCommentItem;//评论条目的议论
    /**
     * Page number sent to getCommentList; page 1 replaces the list in responseSuccess, higher
     * pages append to it.
     */
    private int page = 1;
    /**
     * Index into replyDatas of the reply last tapped or liked; the like and reply callbacks read
     * it when their response arrives, not when the click happened.
     */
    private int itemPosition;
    private int totalComments;//评论总数
    private int headTotalComments;//头部评论数量,更新头部view评论数量使用
    /**
     * Text of the last sent reply, kept so commentSuccess can show it in the new local row.
     */
    private String content;


    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_detail);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setBackIcon(R.mipmap.back).setTitleRes(R.string.comment_detail);
    }

    @Override
    protected void initListeners() {
        binding.topCommentLayout.setOnClickListener(this);
        binding.appraiseLayout.setOnClickListener(this);
        binding.bottomCommentLayout.ivSend.setOnClickListener(this);
        // Both paths read intentData, so they assume the intent carried a comment.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getCommentList(intentData.getComment_id(), page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                presenter.getCommentList(intentData.getComment_id(), page);
            }
        });
        // Needs adapter to exist already, and only initData creates it.
        adapter.setListener(this);
    }

    @Override
    protected void initData() {
        if (getIntent() != null)
            intentData = (CommentEntity) getIntent().getSerializableExtra("comment_entity");
        // Without a comment in the intent nothing is requested and the header stays unbound, but
        // the empty list below is still set up.
        if(null != intentData) {
            presenter.getCommentList(intentData.getComment_id(), page);
            // Starts from the comment's own reply count and rises by one per successful reply in
            // commentSuccess.
            headTotalComments = intentData.getComment_num();
            binding.setVariable(3, intentData);
            // A like status of 1 draws the blue icon; any other value draws the plain one.
            binding.appraiseIcon.setImageResource(intentData.getLike_status() == 1 ? R.mipmap.appraise_blue : R.mipmap.appraise);
            if (!TextUtils.isEmpty(intentData.getChapter_name())) {
                binding.episodeText.setText(getString(R.string.episode_comment, intentData.getChapter_name()));
            }
        }
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(CommentDetailActivity.this));
        // replyDatas is the same list that responses later clear and refill, so setData keeps
        // receiving this one list.
        binding.recyclerView.setAdapter(adapter = new ReplyAdapter(R.layout.item_comment_detail,3, replyDatas));

    }

    @Override
    public void finishRefreshOrLoadMore() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseSuccess(CommentListEntity response) {
        if (response != null && response.getData()!=null) {
            // The server total feeds the reply header text and is the value commentSuccess
            // increments.
            totalComments = response.getData().getTotal();
            binding.totalReplyText.setText(getString(R.string.total_comments, totalComments));
            if (page == 1) replyDatas.clear();
            List<CommentEntity> data = response.getData().getData();
            // Load more stays on only when this page brought exactly 20 rows: 20 rows keep it on,
            // while 7 rows or an empty or null list turn it off.
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(data) && data.size() == 20);
            if (data != null) replyDatas.addAll(data);
            adapter.setData(replyDatas);

        }
    }

    @Override
    public void responseFail(String errorMsg) {
        // A failed load-more leaves page at the last page shown, so the next one asks again.
        if (binding.refreshLayout.isLoading()) page--;
    }

    @Override
    public void onAppraiseClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, CommentEntity item) {
        // Only a reply whose status is 0 sends a like; commentAppraiseSuccess later reads
        // isAppraiseHead and itemPosition as they stand when the response arrives.
        isAppraiseHead = false;
        itemPosition = position;
        if (item.getLike_status() == 0) {
            presenter.commentAppraise(item.getComment_id());
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, CommentEntity item) {
        // The tapped reply stays the target of the next send until a send returns or the top
        // comment is tapped.
        isCommentItem = true;
        itemPosition = position;
        itemEntity = item;
        binding.bottomCommentLayout.etComment.setHint(getString(R.string.comment_somebody, item.getName()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_comment://回复头部评论
                // Clears the reply target, so postComment answers the top comment.
                isCommentItem = false;
                binding.bottomCommentLayout.etComment.setHint("");
                break;
            case R.id.ll_appraise://头部点赞
                // The header like goes out only while the comment is unliked and the fast-click
                // guard allows it.
                if (intentData != null && intentData.getLike_status() == 0 && !ActivityNavigator.isFastClick()) {
                    isAppraiseHead = true;
                    presenter.commentAppraise(intentData.getComment_id());
                }
                break;
            case R.id.iv_send:
                sendComment();
                break;

        }
    }

    /**
     * Empty text is dropped silently. Text under 10 characters gets a hint toast, so a 6-character
     * reply is refused and a 10-character one passes. The fast-click guard stops double sends.
     */
    public void sendComment() {
        content = TextViewUtils.getViewText(binding.bottomCommentLayout.etComment);
        if (TextUtils.isEmpty(content)) return;

        if (content.length() < 10) {
            toast(R.string.comment_length_hint);
            return;
        }
        if (!ActivityNavigator.isFastClick()) {
            postComment(content);
        }
    }

    /**
     * A reply to a reply sends the top comment id plus the tapped reply's id, user id and book id.
     * A reply to the top comment sends the top id twice, with user id 0.
     */
    private void postComment(String content) {
        if (isCommentItem) {
            presenter.postComment(intentData.getComment_id(), itemEntity.getComment_id(), itemEntity.getUser_id(), itemEntity.getBook_id(), content);
        } else {//回复头部评论,评论ID就是父评论ID
            presenter.postComment(intentData.getComment_id(), intentData.getComment_id(), 0, intentData.getBook_id(), content);
        }
    }

    @Override
    public void commentAppraiseSuccess(CommonResponseEntity response) {
        if (response != null) {
            if (isAppraiseHead) {
                binding.appraiseIcon.setImageResource(R.mipmap.appraise_blue);
                // Shows one more than the count from the intent. intentData itself keeps its old
                // like count, and is marked liked so the header sends no second like.
                binding.likeCount.setText(String.valueOf(intentData.getLike_num() + 1));
                intentData.setLike_status(1);
            } else {
                // Updates the reply row in place, marking it liked and adding one like (4 becomes
                // 5), then redraws only that position.
                replyDatas.get(itemPosition).setLike_status(1);
                replyDatas.get(itemPosition).setLike_num(replyDatas.get(itemPosition).getLike_num() + 1);
                adapter.refreshItem(replyDatas, itemPosition);
            }
        }
    }

    @Override
    public void commentSuccess(CommentResponseEntity response) {
        // Only a response that carries data counts. The header count and the total each rise by
        // one, so a total of 12 becomes 13.
        if (response != null && response.getData()!=null) {
            binding.commentCount.setText(String.valueOf(++headTotalComments));
            binding.totalReplyText.setText(getString(R.string.total_comments, ++totalComments));

            // The new row is built locally from the current user's profile instead of reloading
            // the list, and is inserted first.
            CommentEntity comment = new CommentEntity();
            comment.setUser_id(UserUtils.getUserId());
            comment.setName(UserUtils.hasNickname()? UserUtils.getNickname():UserUtils.getUserName());
            comment.setHead_img(UserUtils.getHeadImg());
            comment.setBook_id(intentData.getBook_id());

            // When answering a reply, that reply's own reply count rises and the new row gets a
            // "reply to" label with its author's name.
            if (itemEntity != null && isCommentItem) {//评论条目的评论
                replyDatas.get(itemPosition).setComment_num(replyDatas.get(itemPosition).getComment_num() + 1);
                comment.setPname(getString(R.string.reply_somebody, itemEntity.getName()));
            }
            comment.setComment_id(response.getData().getComment_id());
            comment.setContent(content);
            comment.setCreate_at(getString(R.string.just_now));
            replyDatas.add(0, comment);
            adapter.setData(replyDatas);

            clearCommentContent();
            EventBus.getDefault().post(new CommentSuccessEvent());
        }
        // The reply target falls back to the top comment after every call, whether or not the
        // response carried data.
        isCommentItem = false;
    }
    /**
     * Empties the input, drops its focus and hides the keyboard, so the next reply starts from a
     * blank field.
     */
    public void clearCommentContent(){
        binding.bottomCommentLayout.etComment.setText("");
        binding.bottomCommentLayout.etComment.clearFocus();
        hideOrShowSoftInput(false,binding.bottomCommentLayout.etComment);
    }


}
