/*
 * Lists comments fetched page by page from its presenter, with pull-to-refresh and load-more.
 * Tapping a row opens its detail page, and the like button sends a like. page is the last page
 * requested: refresh resets it to 1, load-more increments it before asking, and a failed load-more
 * takes the increment back in responseFail. itemPosition remembers the row from onAppraiseClick so
 * that commentAppraiseSuccess updates that row in place.
 */
package com.brimero.chinacomic.mine;

import android.support.v7.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.CommentAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.CommentEntity;
import com.brimero.chinacomic.bean.CommentListEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.core.CommentDetailActivity;
import com.brimero.chinacomic.databinding.StatusRecyclerBase;
import com.brimero.chinacomic.presenter.mine.MyCreatedCommentsPresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.view.CommentAppraiseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;

public class CreatedCommentsFragment extends BaseFragment<MyCreatedCommentsPresenter,CommentAppraiseView> implements CommentAdapter.OnAppraiseClickListener,CommentAppraiseView {
    private StatusRecyclerBase binding;
    private List<CommentEntity> datas = new ArrayList<>();
    private CommentAdapter adapter;
    private int page = 1;
    /**
     * Position of the last like tap; a newer tap replaces it before the earlier reply arrives.
     */
    private int itemPosition;

    @Override
    protected void initListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getCommentList(++page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getCommentList(page = 1);
            }
        });

        adapter.setListener(this);
    }

    @Override
    protected void initData() {
        binding = (StatusRecyclerBase) dataBinding;
        presenter.getCommentList(page);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list given to the adapter is the same datas object that responseSuccess clears and
        // refills.
        binding.recyclerView.setAdapter(adapter = new CommentAdapter(R.layout.item_comment,3,datas));
    }


    @Override
    protected void initTitleBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_layout;
    }

    @Override
    protected void clickBack() {
        mContext.finish();
    }

    @Override
    public void finishRefreshOrLoadMore() {
        // Stops both indicators, since this one callback ends refresh and load-more alike.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void responseFail(String message) {
        // A failed load-more gives its page back, so the next pull asks for it again. A failed
        // like comes here too, with no load-more running.
        if (binding.refreshLayout.isLoading()) page--;
    }

    @Override
    public void responseSuccess(CommentListEntity entity) {
        // Only page 1 can set the empty status, so an empty later page leaves the rows already
        // loaded.
        boolean emptyStatus = page == 1 && (entity == null || entity.getData() == null || ListUtils.isEmpty(entity.getData().getData()));
        statusLayout.setStatus(emptyStatus ? 1 : -1);
        if(entity==null || entity.getData() == null) return;
        // Page 1 replaces the list; later pages add to the end.
        if(page==1) datas.clear();
        List<CommentEntity> commentEntities = entity.getData().getData();
        // 20 items count as a full page: receiving 20 leaves load-more enabled, receiving 12 or
        // none disables it.
        binding.refreshLayout.setEnableLoadMore(ListUtils.isNotEmpty(commentEntities) && commentEntities.size() == 20);
        if (commentEntities != null) datas.addAll(commentEntities);
        adapter.setData(datas);
    }



    @Override
    public void onAppraiseClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, CommentEntity item) {
        itemPosition = position;
        // Comments with like_status other than 0 are already liked, so no request is sent.
        if(item.getLike_status()==0) presenter.commentAppraise(item.getComment_id());
    }

    @Override
    public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, CommentEntity item) {
        toCommentDetailActivity(item);
    }

    private void toCommentDetailActivity(CommentEntity entity) {
        Map<String, Object> params = new HashMap<>();
        // The entity is passed whole to the detail screen under the "comment_entity" key.
        params.put("comment_entity", entity);
        ActivityNavigator.startActivityWithExtras(mContext, params, CommentDetailActivity.class);
    }



    @Override
    public void commentAppraiseSuccess(CommonResponseEntity entity) {
        if(entity!=null){
            // The row is updated locally after success: it is flagged liked and its count goes
            // from, say, 9 to 10, then only that item is refreshed.
            datas.get(itemPosition).setLike_status(1);
            datas.get(itemPosition).setLike_num(datas.get(itemPosition).getLike_num()+1);
            adapter.refreshItem(datas,itemPosition);
        }
    }
}
