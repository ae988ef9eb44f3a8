/*
 * Dialog form of the comment thread: a top comment from the "comment_entity" argument with its
 * paged replies, laid out below a 245 dp band at the top of the screen. initViews runs initData
 * before bindListeners, because the listeners need the adapter that initData creates. Likes work
 * as in the activity, with commentAppraiseSuccess reading isAppraiseHead and itemPosition, and a
 * header like also posts AppraiseSuccessEvent. Text is typed in a child CommentDialogFragment and
 * returns as a type-1 PostCommentEvent. It is then posted through the presenter, and a successful
 * post reloads page 1 and posts a CommentSuccessEvent carrying the raised count.
 */
package com.brimero.chinacomic.core;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ReplyAdapter;
import com.brimero.chinacomic.base.BaseDialogFragment;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.databinding.FragmentCommentDetailBinding;
import com.brimero.chinacomic.event.PostCommentEvent;
import com.brimero.chinacomic.event.CommentSuccessEvent;
import com.brimero.chinacomic.event.AppraiseSuccessEvent;
import com.brimero.chinacomic.presenter.core.CommentDetailPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.view.CommentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.DisplayUtils;

/**
 * Dialog version of the comment thread. Text is typed in CommentDialogFragment and arrives here as
 * a PostCommentEvent, and after a post the list reloads from page 1.
 */
public class CommentDetailFragment extends BaseDialogFragment<CommentDetailPresenter, CommentView> implements View.OnClickListener, ReplyAdapter.OnReplyClickListener, CommentView {
    private FragmentCommentDetailBinding detailBinding;
    private List<CommentEntity> replyDatas = new ArrayList<>();
    private ReplyAdapter adapter;
    /**
     * itemEntity is the reply last tapped and is the target of the next send while isCommentItem
     * is true.
     */
    private CommentEntity intentData, itemEntity;//intent数据实体
    private boolean isAppraiseHead;//点赞头部条目
    private boolean isCommentItem;//评论条目的议论
    private int page = 1;
    /**
     * Index into replyDatas of the reply last tapped or liked; the callbacks and showReplyDialog
     * read it later.
     */
    private int itemPosition;
    private int headTotalComments;//头部评论数量,更新头部view评论数量使用
    /**
     * Set once a reply from the input dialog has been sent, and cleared when the next list data
     * arrives.
     */
    private boolean reloadPending;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }

    @Override
    protected void initViews() {
        // binding is the base class's inflated binding; the cast gives access to this layout's
        // view fields.
        detailBinding = (FragmentCommentDetailBinding) binding;
        // initData must come first, since bindListeners calls adapter.setListener.
        initData();
        bindListeners();
    }

    /**
     * Full width, with the height set to the screen minus 245 dp and the top offset set to 245 dp.
     * On a 2000 px screen at density 3 that is a 735 px offset and a 1265 px height.
     */
    @Override
    protected void setWindowGravity(int gravity) {
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow == null || getActivity() == null) return;
        getDialog().setCanceledOnTouchOutside(false);
        dialogWindow.setBackgroundDrawableResource(R.color.Cr_88000000);//背景l
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int screenHeight = DisplayUtils.getScreenHeight(getActivity());
        lp.height = screenHeight - DisplayUtils.dp2px(getActivity(), 245);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach windows behind it, and the
        // outside-touch cancel above is turned off.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        lp.y = DisplayUtils.dp2px(getActivity(), 245);
        lp.gravity = Gravity.TOP;

    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void bindListeners() {
        detailBinding.cancelButton.setOnClickListener(this::onCancelClick);
        detailBinding.appraiseLayout.setOnClickListener(this);
        detailBinding.commentLayout.setOnClickListener(this);
        detailBinding.replyInput.getRoot().setOnClickListener(this);
        detailBinding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull to refresh restarts at page 1; load more raises page before the request.
                // Both read intentData.
                page = 1;
                presenter.getCommentList(intentData.getComment_id(), page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                presenter.getCommentList(intentData.getComment_id(), page);
            }
        });
        adapter.setListener(this);
    }


    private void initData() {
        if (getArguments() != null) {
            intentData = (CommentEntity) getArguments().getSerializable("comment_entity");
        }
        if (intentData != null) {
            presenter.getCommentList(intentData.getComment_id(), page);
            headTotalComments = intentData.getComment_num();
            detailBinding.setVariable(3, intentData);
            detailBinding.appraiseIcon.setImageResource(intentData.getLike_status() == 1 ? R.mipmap.appraise_blue : R.mipmap.appraise);
            if (!TextUtils.isEmpty(intentData.getChapter_name())) {
                detailBinding.episodeText.setText(getString(R.string.episode_comment, intentData.getChapter_name()));
            }
            // The hint names the top comment's author until a reply is tapped.
            detailBinding.replyInput.inputField.setHint(getString(R.string.comment_somebody, intentData.getName()));
        }
        detailBinding.recyclerView.setNestedScrollingEnabled(false);
        detailBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailBinding.recyclerView.setAdapter(adapter = new ReplyAdapter(R.layout.item_comment_detail, 3, replyDatas));
    }

    @Override
    public void finishRefreshOrLoadMore() {
        detailBinding.refreshLayout.finishRefresh();
        detailBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseSuccess(CommentListEntity response) {
        updateCommentList(response);
    }

    public void updateCommentList(CommentListEntity response) {
        // Counts as empty only for page 1 with no response, no data or no rows. An empty later
        // page leaves the current list shown.
        boolean isEmpty = page == 1 && (null == response || null == response.getData() || ListUtils.isEmpty(response.getData().getData()));
        // The status view, the empty view and the refresh layout all switch together on this one
        // flag.
        detailBinding.statusView.setStatus(isEmpty ? 1 : -1);
        detailBinding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        detailBinding.refreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        if (response != null && response.getData() != null) {
            if (page == 1) replyDatas.clear();
            List<CommentEntity> data = response.getData().getData();
            // Load more stays on only after a page of exactly 20 rows.
            detailBinding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(data) && data.size() == 20);
            if (data != null) replyDatas.addAll(data);
            adapter.setData(replyDatas);
            if (reloadPending) reloadPending = false;
        }
    }

    @Override
    public void responseFail(String errorMsg) {
        // A failed load-more leaves page at the last page shown, so the next one asks again.
        if (detailBinding.refreshLayout.isLoading()) page--;
    }

    @Override
    public void onAppraiseClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, CommentEntity item) {
        // Only a reply whose status is 0 sends a like. The callback later uses the flag and
        // position as they stand when it runs.
        isAppraiseHead = false;
        itemPosition = position;
        if (item.getLike_status() == 0) {
            presenter.commentAppraise(item.getComment_id());
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, CommentEntity item) {
        isCommentItem = true;
        itemPosition = position;
        itemEntity = item;
        detailBinding.replyInput.inputField.setHint(getString(R.string.comment_somebody, item.getName()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_comment://回复头部评论
                // Retargets replies to the top comment and puts its author back in the hint.
                isCommentItem = false;
                detailBinding.replyInput.inputField.setHint(getString(R.string.comment_somebody, intentData.getName()));
                break;
            case R.id.ll_appraise://头部点赞
                if (intentData != null && intentData.getLike_status() == 0 && !ActivityNavigator.isFastClick()) {
                    isAppraiseHead = true;
                    presenter.commentAppraise(intentData.getComment_id());
                }
                break;
            case R.id.ll_comment://打开评论弹窗
                // Only opens the input dialog; the text comes back through onPostCommentEvent.
                showReplyDialog();
                break;

        }
    }

    /**
     * Adds no check of its own. Text from onPostCommentEvent was already trimmed by
     * CommentDialogFragment, which refuses anything under 3 characters.
     */
    public void sendComment(String content) {
        postComment(content);
    }


    /**
     * A reply to a reply sends the tapped reply's id, user id and book id; a reply to the top
     * comment sends its id twice, with user id 0.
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
                detailBinding.appraiseIcon.setImageResource(R.mipmap.appraise_blue);
                detailBinding.likeCount.setText(String.valueOf(intentData.getLike_num() + 1));
                intentData.setLike_status(1);
                // Lets other EventBus subscribers know the top comment was liked.
                EventBus.getDefault().post(new AppraiseSuccessEvent());
            } else {
                // A reply like updates that row in place (4 likes become 5) and redraws only that
                // position.
                replyDatas.get(itemPosition).setLike_status(1);
                replyDatas.get(itemPosition).setLike_num(replyDatas.get(itemPosition).getLike_num() + 1);
                adapter.refreshItem(replyDatas, itemPosition);
            }
        }
    }

    @Override
    public void commentSuccess(CommentResponseEntity response) {
        if (response != null && null != response.getData()) {
            showToastRes(R.string.success);
            // The assignment inside the call resets paging and asks for page 1, so responseSuccess
            // replaces the whole list with a fresh first page.
            presenter.getCommentList(intentData.getComment_id(), page = 1);
            updateCommentCount();
            // updateCommentCount runs first, so the event carries the raised count: 5 becomes 6
            // and the event holds 6.
            EventBus.getDefault().post(new CommentSuccessEvent(intentData.getComment_num()));
        }
        // The reply target falls back to the top comment after every response.
        isCommentItem = false;
    }

    /**
     * Changes intentData itself, so later reads of getComment_num return the raised count.
     */
    private void updateCommentCount() {
        intentData.setComment_num(intentData.getComment_num() + 1);
        detailBinding.commentCount.setText(String.valueOf(intentData.getComment_num()));
    }


    private void showReplyDialog() {
        // The chosen entity only supplies the author's name for the dialog hint. Which comment the
        // reply goes to is still decided by isCommentItem and itemEntity in postComment.
        CommentEntity entity = isCommentItem ? replyDatas.get(itemPosition) : intentData;
        // Type 1 is the only type that onPostCommentEvent accepts.
        CommentDialogFragment instance = CommentDialogFragment.newInstance(1, entity.getName());
        // Shown with the child fragment manager, so the input dialog belongs to this fragment.
        instance.show(getChildFragmentManager(), instance.getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so registration is checked first. Unregistering waits until
        // onDestroy, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * ThreadMode.MAIN delivers on the main thread, where the presenter and view calls below are
     * made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCommentEvent(PostCommentEvent event) {
        // Events with any other type are ignored. reloadPending is set after the post request has
        // gone out.
        if (event != null && event.getType() == 1) {
            sendComment(event.getContent());
            reloadPending = true;
        }
    }

}
