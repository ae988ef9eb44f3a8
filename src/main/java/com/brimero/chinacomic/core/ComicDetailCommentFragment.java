/*
 * Lists and posts comments for the book shown by the hosting ComicDetailActivity; it must be
 * hosted by that activity, because bookId and comment clearing go through casts of mContext.
 * Comments load page by page through presenter.getCommentList: page holds the page last requested,
 * a refresh sets it to 1 and a load-more raises it by one. responseSuccess replaces datas on page
 * 1 and appends to it otherwise. A post arrives as a BookCommentEvent from the activity, and after
 * the presenter confirms it, or after a like succeeds, the list reloads from page 1.
 */
package com.brimero.chinacomic.core;

import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.CommentAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommentResponseEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.databinding.FragmentComicDetailCommentBinding;
import com.brimero.chinacomic.event.CommentSuccessEvent;
import com.brimero.chinacomic.event.BookCommentEvent;
import com.brimero.chinacomic.presenter.core.ComicDetailCommentPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.UserUtils;
import com.brimero.chinacomic.view.CommentView;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComicDetailCommentFragment extends BaseFragment<ComicDetailCommentPresenter, CommentView> implements CommentView, CommentAdapter.OnAppraiseClickListener {
    private FragmentComicDetailCommentBinding binding;
    /**
     * Copied from the host activity in initData.
     */
    private int bookId;
    private int page = 1;
    /**
     * Every adapter this fragment creates is built over this same list.
     */
    private List<CommentEntity> datas = new ArrayList<>();
    private CommentAdapter adapter;
    private int itemPosition;
    /**
     * Index of the comment last opened, used when a CommentSuccessEvent arrives to raise that
     * comment's reply count.
     */
    private int clickItemPosition;
    /**
     * Text of the last posted comment.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comic_detail_comment;
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; responseFail lowers it again if the load-more fails.
                page++;
                presenter.getCommentList(bookId, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getCommentList(bookId, page);
            }
        });
    }

    private void toCommentDetailActivity(CommentEntity entity, ImageView sharedImage, TextView sharedText) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("comment_entity", entity);
        ActivityNavigator.startActivityWithSharedElements(mContext, extras, CommentDetailActivity.class, sharedImage, sharedText);
    }

    @Override
    protected void initData() {
        binding = (FragmentComicDetailCommentBinding) dataBinding;
        // The cast requires that this fragment is hosted by ComicDetailActivity.
        bookId = ((ComicDetailActivity) mContext).getBookId();
        presenter.getCommentList(bookId, page);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommentAdapter(R.layout.item_comment, 3, datas);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void clickBack() {
        // Clears the same fragment entries as the activity's onDestroy, then finishes the host
        // activity.
        FragmentNavigator.removeFragment(DescriptionFragment.class);
        FragmentNavigator.removeFragment(EpisodesFragment.class);
        FragmentNavigator.removeFragment(ComicDetailCommentFragment.class);
        mContext.finish();
    }

    @Override
    public void responseFail(String message) {
        // A failed load-more leaves page at the last page shown, so the next one asks again.
        if (binding.refreshLayout.isLoading()) page--;
    }

    @Override
    public void responseSuccess(CommentListEntity entity) {
        // The empty state applies only on page 1: a null entity, null data or an empty list. An
        // empty reply for page 3 keeps the rows already shown.
        boolean isEmpty = page == 1 && (entity == null || entity.getData() == null || ListUtils.isEmpty(entity.getData().getData()));
        // Passes 1 in the empty case and -1 otherwise.
        statusLayout.setStatus(isEmpty ? 1 : -1);
        if (entity != null && entity.getData() != null) {
            if (page == 1) {
                datas.clear();
            }
            List<CommentEntity> commentEntities = entity.getData().getData();
            // Load-more stays on only when exactly 20 items came back. A page of 20 allows another
            // request, while a page of 7 is taken as the last page.
            binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(commentEntities) && commentEntities.size() == 20);
            if (commentEntities != null) datas.addAll(commentEntities);
            // A new adapter is built over the whole list on every reply, and the click listener is
            // attached only here, so row taps work only after the first successful reply.
            adapter = new CommentAdapter(R.layout.item_comment, 3, datas);
            binding.recyclerView.setAdapter(adapter);
            adapter.setListener(this);
        }
    }

    @Override
    public void commentAppraiseSuccess(CommonResponseEntity entity) {
        if (entity != null) {
            // page is reset to 1 inline, so the whole list reloads with the new like state.
            presenter.getCommentList(bookId, page = 1);
        }
    }

    @Override
    public void commentSuccess(CommentResponseEntity entity) {
        if (entity != null && entity.getData() != null) {
            showToast(R.string.success);
            ((ComicDetailActivity) mContext).clearCommentContent();
            // Reloads from page 1 after the host activity has cleared its input field.
            presenter.getCommentList(bookId, page = 1);
        }
    }

    /**
     * Puts a locally built entry at the top of the list with the current user's details and a
     * "just now" time, without asking the server again.
     */
    private void addCommentToList(int commentId) {
        statusLayout.setStatus(-1);
        CommentEntity entity = new CommentEntity();
        entity.setUser_id(UserUtils.getUserId());
        entity.setBook_id(bookId);
        entity.setName(UserUtils.getUserName());
        entity.setHead_img(UserUtils.getHeadImg());
        entity.setComment_id(commentId);
        entity.setContent(content);
        entity.setCreate_at(getString(R.string.just_now));
        entity.setChapter_name("");
        datas.add(0, entity);
        adapter.setData(datas);
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Both are finished because this one callback serves refresh and load-more alike.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(BookCommentEvent content) {
        if (content != null) {
            this.content = content.getText();
            // The fragment posts the text it received in the event.
            presenter.postComment(bookId, this.content);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentSuccessEvent(CommentSuccessEvent event) {
        // Uses the index recorded by onItemClick before the detail screen opened.
        datas.get(clickItemPosition).setComment_num(datas.get(clickItemPosition).getComment_num() + 1);
        adapter.refreshItem(datas, clickItemPosition);
    }

    @Override
    public void onAppraiseClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, CommentEntity item) {
        this.itemPosition = position;
        // A like request is sent only when like_status is 0; otherwise the tap does nothing.
        if (item.getLike_status() == 0) {
            presenter.commentAppraise(item.getComment_id());
        }
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, final int position, CommentEntity entity) {
        this.clickItemPosition = position;
        ImageView sharedImage = holder.itemView.findViewById(R.id.iv_user_icon);
        TextView sharedText = holder.itemView.findViewById(R.id.tv_user_name);
        // The entry is read from datas at the clicked position and passed along with the avatar
        // and name views as shared elements.
        toCommentDetailActivity(datas.get(position), sharedImage, sharedText);
    }
}
