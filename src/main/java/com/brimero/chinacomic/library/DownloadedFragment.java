/*
 * Shows the books that have downloaded content as a selectable list, opens a book's downloaded
 * chapters on tap, and deletes selected books in edit mode. setDatas loads the book ids from
 * DownloadHelper on the io scheduler. On the main thread it rebuilds the shared datas list from
 * each book's stored record and hands it to the adapter. Edit mode is switched by LibraryEditEvent
 * for page 2, by MainTabClickEvent, and when the page is hidden. The parent LibraryFragment's
 * title button is kept in step through setEditStatus and changeEditStatus. Download, login and
 * logout events trigger a reload while the fragment is registered on EventBus, from onStart to
 * onDestroy.
 */
package com.brimero.chinacomic.library;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ComicSelectAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.databinding.ManageListBaseBinding;
import com.brimero.chinacomic.event.LoginEvent;
import com.brimero.chinacomic.event.MainTabClickEvent;
import com.brimero.chinacomic.event.LibraryEditEvent;
import com.brimero.chinacomic.event.LogoutEvent;
import com.brimero.chinacomic.event.ChapterDownloadSuccessEvent;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;

/**
 * 已下载
 */
public class DownloadedFragment extends BaseFragment implements View.OnClickListener {

    private ManageListBaseBinding binding;
    private List<ComicInfoEntity> datas;
    private ComicSelectAdapter adapter;
    /**
     * Whether the select-all control currently means all items are selected. It is toggled by taps
     * and recomputed from the item selections.
     */
    private boolean isSelectAllStatus;
    private boolean isEditStatus;
    /**
     * Set after initData, so setUserVisibleHint writes to binding only once binding exists.
     */
    private boolean hasInitData;

    /**
     * datas is created once and shared with the adapter; convertDownloads clears and refills this
     * same list.
     */
    public DownloadedFragment() {
        datas = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent;
    }

    @Override
    protected void clickBack() {

    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initListener() {
        adapter.setListener(new ComicSelectAdapter.OnSelectionListener() {
            @Override
            public void onSelectionChanged() {
                setSelectAllStatus();
            }

            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, ComicInfoEntity item) {
                openEpisodes(holder, position, item);
            }

            /**
             * 打开下载章节的界面
             */
            public void openEpisodes(BaseRecyclerAdapter.BaseViewHolder holder, int position, ComicInfoEntity item) {
                toDownloadedEpisodesActivity(item.getBook_id(), item.getBook_name());
            }
        });

        binding.selectAllLayout.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);
    }

    private void toDownloadedEpisodesActivity(int bookId, String bookName) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("book_id", bookId);
        extras.put("book_name", bookName);
        ActivityNavigator.startActivityWithExtras(mContext, extras, DownloadedEpisodesActivity.class);
    }

    private void setSelectAllStatus() {
        int count = 0;
        for (ComicInfoEntity entity : datas) {
            if (entity.isSelected()) {
                count++;
            }
        }
        // Select-all is on only when every item is selected, for example 3 of 3. With an empty
        // list, 0 equals 0, so it also reads as on.
        isSelectAllStatus = count == datas.size();
        binding.selectAllText.setText(isSelectAllStatus ? R.string.select_none : R.string.select_all);
    }

    @Override
    protected void initData() {
        binding = (ManageListBaseBinding) dataBinding;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the same datas instance that convertDownloads refills and
        // deleteLocalSelectBooks trims.
        binding.recyclerView.setAdapter(adapter = new ComicSelectAdapter(R.layout.item_library_download, 5, datas));
        setDatas();
        hasInitData = true;
    }

    private void convertDownloads(List<Integer> list) {
        if (datas != null) {
            // Clearing before the refill keeps one entry per book across reloads instead of
            // appending duplicates.
            datas.clear();
        }
        for (Integer bookId : list) {
            // Books for which no stored record is found are left out of the list.
            DownloadRecord record = DownloadHelper.findStoredImageByBook(bookId);
            if (record != null) {
                ComicInfoEntity entity = new ComicInfoEntity();
                entity.setBook_id(record.getBookId());
                entity.setBook_name(record.getBookName());
                entity.setCover(record.getBookCover());
                datas.add(entity);
            }
        }
    }

    private void setDatas() {
        // The database query runs on the io thread, and accept applies its result on the main
        // thread, where views may be touched.
        Observable.create(new ObservableOnSubscribe<List<Integer>>() {

            @Override
            public void subscribe(ObservableEmitter<List<Integer>> e) {
                List<Integer> list = DownloadHelper.listBookIds();
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Integer>>() {
                    @Override
                    public void accept(List<Integer> list) {
                        // The status layout is set to 1 for an empty id list and to -1 otherwise,
                        // before the list is rebuilt.
                        statusLayout.setStatus(ListUtils.isEmpty(list)? 1: -1);
                        convertDownloads(list);
                        adapter.setData(datas);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        //注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
        // Only page 2 is handled here.
        if (event.getPage() == 2) {
            setRecyclerViewItemStatus(event.isEdit());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChapterDownloadSuccessEvent(ChapterDownloadSuccessEvent event) {
        setDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideSelectAndDeleteEvent(MainTabClickEvent event) {
        // Acts only while in edit mode: it resets the parent's title button and then leaves edit
        // mode here.
        if (adapter != null && isEditStatus) {
            LibraryFragment parentFragment = (LibraryFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.setEditStatus(false);
            }
            setRecyclerViewItemStatus(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        setDatas();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        setDatas();
    }

    //切换编辑状态
    private void setRecyclerViewItemStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
        binding.selectLayout.setVisibility(isEditStatus ? View.VISIBLE : View.GONE);
        binding.lineView.setVisibility(isEditStatus ? View.VISIBLE : View.GONE);
        adapter.setEditMode(isEditStatus);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, select-all is reset to its off label. binding is
        // only touched once initData has run.
        if (isVisibleToUser) {
            isSelectAllStatus = false;
            if (hasInitData)
                binding.selectAllText.setText(getString(R.string.select_all));
        }

        // Leaving the page ends edit mode, so the selection controls are hidden when the user
        // returns.
        if (!isVisibleToUser && adapter != null && isEditStatus) {
            setRecyclerViewItemStatus(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_all:
                // The flag is flipped first, and selectItems then applies it to every item.
                isSelectAllStatus = !isSelectAllStatus;
                binding.selectAllText.setText(isSelectAllStatus ? R.string.select_none : R.string.select_all);
                selectItems();
                break;
            case R.id.ll_delete:
                if (ListUtils.isNotEmpty(datas)) {
                    deleteSelectedItems();
                }
                break;
        }
    }

    /**
     * 删除选中的已下载漫画
     */
    private void deleteSelectedItems() {
        List<Integer> ids = getSelectedIds();
        if (ListUtils.isEmpty(ids)) {
            showToast(R.string.delete_no_select_hint);
            return;
        }
        //删除数据库
        DownloadHelper.deleteByBookIds(ids);
        for (Integer id : ids) {
            FileDownloader.getImpl().pause(id);
        }
        deleteLocalSelectBooks();
    }

    //获取所有选中的id
    private List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (ComicInfoEntity entity : datas) {
            if (entity.isSelected()) {
                ids.add(entity.getBook_id());
            }
        }

        return ids;
    }

    //直接从列表中删除所有选中的item
    private void deleteLocalSelectBooks() {
        // After a removal, i is stepped back so the element shifted into index i is also checked.
        // For example, with items 0 and 1 both selected, removing index 0 moves the second item to
        // 0, and i-- makes the loop look at it.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                datas.remove(i);
                i--;
            }
        }
        adapter.setData(datas);

        showEmptyView();
        // Edit mode ends here, and changeEditStatus toggles the parent's flag, turning its cancel
        // label back to edit when the parent was in edit mode.
        setRecyclerViewItemStatus(false);
        LibraryFragment parentFragment = (LibraryFragment) getParentFragment();
        if (parentFragment != null) {
            parentFragment.changeEditStatus();
        }
    }

    /**
     * 显示列表为空的视图
     */
    private void showEmptyView() {
        statusLayout.setStatus(ListUtils.isEmpty(datas)? 1: -1);
    }

    //选择和取消全选的逻辑
    private void selectItems() {
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(isSelectAllStatus);
        }

        adapter.setData(datas);
    }
}
