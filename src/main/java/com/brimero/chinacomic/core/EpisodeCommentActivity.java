/*
 * Lists the comments on one chapter page by page, and lets the user like a comment and post a new
 * one. Book id, chapter id and chapter name come from intent extras read before the content view
 * is set. The presenter answers through the CommentView callbacks: responseSuccess replaces the
 * list for page 1 and appends later pages, and commentAppraiseSuccess and commentSuccess update
 * the list locally instead of reloading it. initListeners uses the adapter that initData creates,
 * so initData has to run first.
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
import com.brimero.chinacomic.adapter.CommentAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.databinding.ActivityEpisodeCommentBinding;
import com.brimero.chinacomic.presenter.core.EpisodeCommentsPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.util.TextViewUtils;
import com.brimero.chinacomic.view.CommentView;

import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;

/**
 * 集数评论列表
 */

public class EpisodeCommentActivity extends BaseActivity<EpisodeCommentsPresenter, CommentView> implements View.OnClickListener, CommentAdapter.OnAppraiseClickListener, CommentView {
    private ActivityEpisodeCommentBinding binding;
    private List<CommentEntity> datas = new ArrayList<>();
    private CommentAdapter adapter;
    /**
     * Both ids default to 1 and keep that value when the intent lacks the extra.
     */
    private int bookId = 1;
    private int chapterId = 1;
    /**
     * The page most recently requested; refresh resets it to 1, load-more increments it first, and
     * a failed load-more steps it back.
     */
    private int page = 1;
    private String chapterName;
    /**
     * Position of the comment last liked, read back by commentAppraiseSuccess when the request
     * returns.
     */
    private int itemPosition;
    /**
     * Text of the comment last sent, kept so commentSuccess can build the local entry from it.
     */
    private String content;

    @Override
    protected void initBeforeSetContent() {
        super.initBeforeSetContent();
        if (getIntent() != null) {
            // getIntExtra falls back to the field's current value, the default 1.
            bookId = getIntent().getIntExtra("book_id", bookId);
            chapterId = getIntent().getIntExtra("chapter_id", chapterId);
            chapterName = getIntent().getStringExtra("chapter_name");
        }
    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_episode_comment);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setTitle(getString(R.string.episode_comment, chapterName));
    }

    @Override
    protected void initListeners() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The assignment resets page to 1 and passes that same 1 to the request.
                presenter.getCommentList(bookId, chapterId, page = 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment requests the next page: with page 2 shown this asks for page 3.
                presenter.getCommentList(bookId, chapterId, ++page);
            }
        });
        adapter.setListener(this);
        binding.layoutComment.ivSend.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first load uses page 1.
        presenter.getCommentList(bookId, chapterId, page);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(R.layout.item_comment, 3, datas);
        binding.recyclerView.setAdapter(adapter);


    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Both are finished because this callback does not know whether a refresh or a load-more
        // was running.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseFail(String message) {
        // A failed load-more leaves page at the last page shown, so the next one asks again.
        if (binding.refreshLayout.isLoading()) page--;
    }

    @Override
    public void responseSuccess(CommentListEntity commentListEntity) {
        // Only an empty first page counts as empty; an empty page 3 keeps the rows already shown,
        // and the status layout gets 1 when empty and -1 otherwise.
        boolean isEmpty = (page == 1 && (commentListEntity == null || commentListEntity.getData() == null
                || ListUtils.isEmpty(commentListEntity.getData().getData())));
        statusLayout.setStatus(isEmpty ? 1 : -1);
        if (commentListEntity != null && commentListEntity.getData() != null) {
            if (page == 1) {
                // A first-page result replaces the list rather than appending to it.
                datas.clear();
            }
            List<CommentEntity> comment = commentListEntity.getData().getData();
            // only a full page of 20 means more may follow
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(comment) && (comment.size() == 20));
            if (comment != null) datas.addAll(comment);
            adapter.setData(datas);
        }
    }

    @Override
    public void commentAppraiseSuccess(CommonResponseEntity entity) {
        if (entity != null) {
            // Marks the comment liked and adds one to its count in place, so no reload is needed.
            datas.get(itemPosition).setLike_status(1);
            datas.get(itemPosition).setLike_num(datas.get(itemPosition).getLike_num() + 1);
            adapter.refreshItem(datas, itemPosition);
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, CommentEntity data) {

    }

    @Override
    public void onAppraiseClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, CommentEntity entity) {
        itemPosition = position;
        // Only a comment with like_status 0 sends a request; a liked one is ignored, though
        // itemPosition is still updated.
        if (entity.getLike_status() == 0) {
            presenter.commentAppraise(entity.getComment_id());
        }
    }

    @Override
    public void commentSuccess(CommentResponseEntity entity) {
        if (entity != null && entity.getData() != null) {
            // Builds the new comment from the current user's details and the stored content, and
            // shows the "just now" string as its time.
            CommentEntity comment = new CommentEntity();
            comment.setUser_id(UserUtils.getUserId());
            comment.setName(UserUtils.hasNickname() ? UserUtils.getNickname() : UserUtils.getUserName());
            comment.setHead_img(UserUtils.getHeadImg());
            comment.setComment_id(entity.getData().getComment_id());
            comment.setContent(content);
            comment.setCreate_at(getString(R.string.just_now));
            // Inserting at index 0 puts the new comment at the top of the list.
            datas.add(0, comment);
            adapter.setData(datas);
            clearCommentContent();
            // The list now has at least one comment, so the empty status is cleared.
            statusLayout.setStatus(-1);
        }

    }

    public void clearCommentContent() {
        // Clears the input, drops its focus and hides the keyboard after a successful post.
        binding.layoutComment.etComment.setText("");
        binding.layoutComment.etComment.clearFocus();
        hideOrShowSoftInput(false, binding.layoutComment.etComment);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_send:
                sendComment();
                break;
        }
    }

    private void sendComment() {
        content = TextViewUtils.getViewText(binding.layoutComment.etComment);

        // Empty text is ignored silently, and text under 10 characters shows a hint, so a
        // 9-character comment is never sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        if (content.length() < 10) {
            toast(R.string.comment_length_hint);
            return;
        }

        // isFastClick suppresses repeated taps so one comment is not posted twice.
        if (!ActivityNavigator.isFastClick()) {
            postComment(content);
        }
    }

    private void postComment(String content) {
        presenter.postComment(bookId, chapterId, content);
    }
}
