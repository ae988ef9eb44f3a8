/*
 * Shows the user's subscribed comics in a three-column grid and lets the user open, select and
 * delete them. The presenter's responseSuccess fills datas, and the adapter is given that list
 * again after each change. Selection flags live on the ComicInfoEntity objects, so select-all, the
 * id string and local deletion all scan datas. A LibraryEditEvent turns edit mode on; a tab click,
 * leaving the page or a finished delete turns it off. Login, logout, collect and read-history
 * events all trigger a reload.
 */
package com.brimero.chinacomic.library;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.SubscribedComicAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.bean.ComicsEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.databinding.ManageListAltBaseBinding;
import com.brimero.chinacomic.event.MainTabClickEvent;
import com.brimero.chinacomic.event.LoginEvent;
import com.brimero.chinacomic.event.LibraryEditEvent;
import com.brimero.chinacomic.event.CollectEvent;
import com.brimero.chinacomic.event.UpdateReadHistoryEvent;
import com.brimero.chinacomic.event.LogoutEvent;
import com.brimero.chinacomic.event.AllUpdateBookReadEvent;
import com.brimero.chinacomic.presenter.library.SubscribePresenter;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.GridSpacingDecoration;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.view.CollectionsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.ScreenUtils;

public class SubscribedFragment extends BaseFragment<SubscribePresenter,CollectionsView> implements View.OnClickListener,CollectionsView {
    private ManageListAltBaseBinding binding;
    /**
     * True while the selection bar shows and the adapter is in select mode; it changes only in
     * setRecyclerViewItemStatus and in the reset in setUserVisibleHint.
     */
    private boolean isEditStatus;
    private SubscribedComicAdapter adapter;
    /**
     * Starts out empty. Each successful response replaces the whole list rather than adding to it.
     */
    private List<ComicInfoEntity> datas = new ArrayList<>();
    private boolean isSelectAllStatus;
    /**
     * Set at the end of initData. setUserVisibleHint can run before the view exists, so it checks
     * this flag before it touches binding or the presenter.
     */
    private boolean isDataInited;
    /**
     * Stays false until a response with non-null data arrives; while it is false, each visibility
     * change retries the load.
     */
    private boolean isRequestDataSuccess;

    @Override
    protected void initListener() {
        adapter.setSelectionListener(new SubscribedComicAdapter.GridSelectionListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, ComicInfoEntity item) {
                openComicAndMarkRead(holder, position, item);
            }

            @Override
            public void onSelectionToggled() {
                setSelectAllStatus();
            }

            // Opens the detail page first. The entry at that position is marked read only if it is
            // flagged as updated (is_update 1), so the all-read check that follows can count it.
            public void openComicAndMarkRead(BaseRecyclerAdapter.BaseViewHolder holder, int position, ComicInfoEntity item) {
                toVideoComicDetailActivity(item.getBook_id());
                if (item.getIs_update() == 1)
                    datas.get(position).setReaded(true);
                checkIsAllUpdateBookRead();
            }

        });

        binding.selectAllLayout.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);
    }


    /**
     * Posts an AllUpdateBookReadEvent once no item with is_update == 1 is unread. An empty list, or one with no
     * updated items, also posts it.
     */
    private void checkIsAllUpdateBookRead() {
        boolean isAllRead = true;
        for (ComicInfoEntity data : datas) {
            if (data.getIs_update() == 1 && !data.isReaded()) {
                isAllRead = false;
                break;
            }
        }
        if (isAllRead) EventBus.getDefault().post(new AllUpdateBookReadEvent());
    }


    private void toVideoComicDetailActivity(int id) {
        ActivityNavigator.startVideoDetail(mContext,id);
    }

    //判断全选是否已经全部选中
    private void setSelectAllStatus() {
        // Counts the selected entries after each toggle, and the label changes to "select none"
        // only when the count equals the list size. With 5 entries, 5 selected flips it and 4 does
        // not. An empty list also counts as all selected, since 0 equals 0.
        int selected = 0;
        for (ComicInfoEntity comic : datas) {
            if (comic.isSelected()) selected++;
        }
        isSelectAllStatus = (selected == datas.size());
        binding.selectAllText.setText(isSelectAllStatus ? R.string.select_none : R.string.select_all);
    }

    @Override
    protected void initTitleBar() {
        // 该界面无需初始化标题栏
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribed;
    }

    @Override
    protected void initData() {
        binding = (ManageListAltBaseBinding) dataBinding;
        presenter.getCollectComics();
        // Three columns with 3dp spacing. The adapter is built over datas itself, so later setData
        // calls pass the same list back unless a response has replaced it.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(3, ScreenUtils.dp2px(getContext(), 3.0F), false));
        binding.recyclerView.setAdapter(adapter = new SubscribedComicAdapter(R.layout.item_library_subscribe, 0, datas));

        isDataInited = true;
    }


    @Override
    protected void clickBack() {
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs again each time the page comes back to the front, and EventBus refuses to
        // register the same subscriber twice. The check stops those repeat starts from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Registered until destroy, so the events posted while another screen is on top still
        // reach this page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLibraryEditEvent(LibraryEditEvent event) {
        // Only page 1 is handled here. isEdit is the new edit state.
        if (event.getPage() == 1) {
            setRecyclerViewItemStatus(event.isEdit());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // The request proxy is reset before reloading, the same order used for the LoginEvent and
        // LogoutEvent.
        setUpNetRequestProxy();
        presenter.getCollectComics();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateReadHistoryEvent(UpdateReadHistoryEvent event) {
        // Unlike the login, logout and collect handlers, this reload keeps the current request
        // proxy.
        presenter.getCollectComics();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideSelectAndDeleteEvent(MainTabClickEvent event) {
        // Any main tab click leaves edit mode, but only while edit mode is on. The parent is told
        // first, so its edit button matches the hidden selection bar.
        if (adapter != null && isEditStatus) {
             LibraryFragment parentFragment = (LibraryFragment) getParentFragment();
            if (parentFragment != null) parentFragment.setEditStatus(false);
             setRecyclerViewItemStatus(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        setUpNetRequestProxy();
        presenter.getCollectComics();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        setUpNetRequestProxy();
        presenter.getCollectComics();
    }

    //设置RecyclerView 中Item的可见状态
    private void setRecyclerViewItemStatus(boolean isEdit) {
        // Keeps the flag, the bottom selection bar with its divider, and the adapter's checkboxes
        // in step; every exit from edit mode goes through here.
        isEditStatus = isEdit;
        binding.selectLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        binding.lineView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(isEdit);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Becoming visible clears the edit and select-all flags and resets the label; binding
            // is touched only after initData has run.
            isEditStatus = false;
            isSelectAllStatus = false;
            if (isDataInited)
            binding.selectAllText.setText(getString(R.string.select_all));
        }

        if (!isVisibleToUser) {
            //当前Fragment不可见 状态重置
            if (adapter != null && isEditStatus) setRecyclerViewItemStatus(false);
        }

        //上次数据没有加载成功  重新加载
        if (isDataInited && !isRequestDataSuccess)
            presenter.getCollectComics();

    }

    /*
    判断是否已经选择删除的漫画，有的话调用删除接口
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ll_select_all:
                isSelectAllStatus = !isSelectAllStatus;
                binding.selectAllText.setText(isSelectAllStatus ? R.string.select_none : R.string.select_all);
                selectItems();
                break;

            case R.id.ll_delete:
                // On an empty list the tap does nothing. Otherwise, an empty selection shows a
                // hint instead of sending a request.
                if (ListUtils.isNotEmpty(datas)) deleteSelectedComics();
                break;

        }

    }


    private void deleteSelectedComics() {
        String ids = getSelectedIds();
        if (TextUtils.isEmpty(ids)) {
            showToast(R.string.delete_no_select_hint);
            return;
        }
        presenter.delCollections(ids);
    }

    private String getSelectedIds() {
        // Joins the selected book ids with commas and drops the trailing comma: ids 12 and 40 give
        // "12,40," and then "12,40". With nothing selected the result is empty and nothing is
        // trimmed.
        StringBuilder builder = new StringBuilder();
        for (ComicInfoEntity data : datas) {
            if (data.isSelected()) {
                builder.append(data.getBook_id()).append(",");
            }
        }
        String ids = builder.toString();

        if (!TextUtils.isEmpty(ids) && ids.contains(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }


    //删除接口成功后删除本地数据
    @Override
    public void delCollectionsSuccess(CommonResponseEntity entity) {
        // Local removal waits for the server to confirm; responseFail leaves the list and the
        // selections as they are.
        deleteLocalSelectBooks();
    }

    //本地删除数据  和 选择Item的选择状态
    private void deleteLocalSelectBooks() {
        // Stepping i back after a removal rechecks the slot the next entry moved into. With
        // entries 1 and 2 selected, removing 1 moves the old entry 2 to index 1, i goes back to 0,
        // and the next pass removes it too.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                datas.remove(i);
                --i;
            }
        }

        // After the list is rebuilt, the empty state is refreshed, edit mode ends, and the
        // parent's edit state is toggled through changeEditStatus.
        adapter.setData(datas);
        showCollectionEmptyView();

        setRecyclerViewItemStatus(false);

        //取消编辑模式
        LibraryFragment parentFragment = (LibraryFragment) getParentFragment();
        if (parentFragment != null) parentFragment.changeEditStatus();
    }

    private void showCollectionEmptyView() {
        statusLayout.setStatus(ListUtils.isEmpty(datas) ? 1 : -1);
    }


    private void selectItems() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(isSelectAllStatus);
        }

        adapter.setData(datas);
    }

    @Override
    public void responseSuccess(ComicsEntity entity) {
        // The status is set before the null check, so a null entity or null data still sets status
        // 1 but leaves datas and the success flag unchanged.
        boolean isEmpty = entity == null || entity.getData() == null || ListUtils.isEmpty(entity.getData().getData());
        statusLayout.setStatus(isEmpty ? 1 : -1);
        if (entity == null || entity.getData() == null) return;
        isRequestDataSuccess = true; //标识请求收藏数据成功，下次切换该Fragment不需要重新申请网络请求
        // The response list replaces datas outright, so selections and read marks from the old
        // list are dropped.
        datas = entity.getData().getData();
        adapter.setData(datas);
    }


    @Override
    public void responseFail(String message) {

    }



}
