/*
 * Loads PlayHistoryDao entries, converts each ComicReadHistory to a ComicInfoEntity and shows them
 * through a RecentComicAdapter in the fragment_recent layout, with the parent LibraryFragment
 * taking part in edit mode. initData binds the view and creates the adapter; initListener, which
 * needs that adapter, wires row taps, selection changes and the select-all and delete buttons.
 * EventBus handlers reload the list on history, login and logout events, set edit mode from
 * LibraryEditEvent and leave it on tab clicks. A deletion removes ids from PlayHistoryDao and then
 * drops the same rows locally.
 */
package com.brimero.chinacomic.library;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.RecentComicAdapter;
import com.brimero.chinacomic.databinding.ManageListBaseBinding;
import com.brimero.chinacomic.event.LoginEvent;
import com.brimero.chinacomic.event.MainTabClickEvent;
import com.brimero.chinacomic.event.LibraryEditEvent;
import com.brimero.chinacomic.event.UpdateReadHistoryEvent;
import com.brimero.chinacomic.event.LogoutEvent;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.bean.ComicInfoEntity;
import com.brimero.chinacomic.dao.ComicReadHistory;
import com.brimero.chinacomic.dao.PlayHistoryDao;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;

/**
 * Lists history from PlayHistoryDao with an edit mode for selecting and deleting entries. Tapping
 * a row opens the video detail page. The same datas list instance is handed to the adapter, and it
 * is cleared and refilled in place.
 */
public class RecentPlayFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Entries carry their own selected flag, which getSelectedIds, selectItems and
     * setSelectAllStatus all read.
     */
    private List<ComicInfoEntity> datas = new ArrayList<>();

    private ManageListBaseBinding binding;

    private RecentComicAdapter adapter;

    /**
     * Guards binding in setUserVisibleHint, which a pager can call before initData has assigned
     * it.
     */
    private boolean hasInitData;

    /**
     * Mirrors whether the select bar is shown; it is set only inside setRecyclerViewItemStatus.
     */
    private boolean isEditStatus;

    /**
     * True when all rows are selected; the select-all button flips it and selectItems copies it
     * into each row.
     */
    private boolean isSelectAllStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recent;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initListener() {
        // adapter must already exist here; setDatas creates it during initData.
        adapter.setSelectionListener(new RecentComicAdapter.SelectionListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, ComicInfoEntity comic) {
                openVideoDetail(holder, position, comic);
            }

            @Override
            public void onSelectionToggled() {
                setSelectAllStatus();
            }

            // Only the book id is used; holder and position are ignored for the video page.
            public void openVideoDetail(BaseRecyclerAdapter.BaseViewHolder holder, int position, ComicInfoEntity comic) {
                toVideoComicDetailActivity(comic.getBook_id());
            }
        });
        binding.selectAllLayout.setOnClickListener(this);
        binding.deleteLayout.setOnClickListener(this);
    }

    @Override
    protected void clickBack() {

    }

    /**
     * 跳转视频看漫画详情页面
     */
    private void toVideoComicDetailActivity(int id) {
        ActivityNavigator.startVideoDetail(getActivity(), id);
    }
    /**
     * Called after each row toggle, it compares the number of selected rows with the list size;
     * e.g. 4 of 4 sets the flag and shows select_none, 3 of 4 clears it and shows select_all. With
     * zero rows the flag becomes true because 0 equals 0.
     */
    private void setSelectAllStatus() {
        int selectCount = 0;
        for (ComicInfoEntity info : datas) {
            if (info.isSelected()) {
                selectCount++;
            }
        }
        isSelectAllStatus = selectCount == datas.size();
        binding.selectAllText.setText(isSelectAllStatus ? R.string.select_none : R.string.select_all);
    }

    @Override
    protected void initData() {
        // The cast needs the base class's dataBinding to be a ManageListBaseBinding, or it throws.
        binding = (ManageListBaseBinding) dataBinding;
        setDatas();
        hasInitData = true;
    }

    /**
     * Runs from initData, before initListener gives the adapter its listener. The LoginEvent and
     * LogoutEvent refill the list through updateReadHistoryData and keep this adapter.
     */
    private void setDatas() {
        List<ComicReadHistory> histories = PlayHistoryDao.getAll();
        // 1 is set for an empty history and -1 otherwise, before the rows are built.
        statusLayout.setStatus(ListUtils.isEmpty(histories) ? 1 : -1);
        convertComics(histories);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passing datas itself makes the adapter and this fragment share one list.
        adapter = new RecentComicAdapter(R.layout.item_recent_read_comic, 5, datas);
        binding.recyclerView.setAdapter(adapter);
    }

    private void convertComics(List<ComicReadHistory> histories) {
        // Emptying the list first keeps a reload from appending a second copy of the history; a
        // null histories list would throw in the loop below.
        if (ListUtils.isNotEmpty(datas)) {
            datas.clear();
        }
        for (ComicReadHistory history : histories) {
            ComicInfoEntity comic = new ComicInfoEntity();
            comic.setBook_name(history.getBookName());
            comic.setBook_id(history.getBookId());
            // episodeId fills last_chapter_id and chapterName fills last_chapter_name.
            comic.setLast_chapter_id(history.getEpisodeId());
            comic.setLast_chapter_name(history.getChapterName());
            comic.setCover(history.getBookCover());
            datas.add(comic);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked before registering because EventBus throws when an already registered subscriber
        // registers again, and onStart can run many times.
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
        // Only events for page 0 change this list's edit mode; other pages are ignored
        // here.
        if (event.getPage() == 0) {
            setRecyclerViewItemStatus(event.isEdit());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateReadHistoryEvent(UpdateReadHistoryEvent event) {
        updateReadHistoryData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideSelectAndDeleteEvent(MainTabClickEvent event) {
        // Skipped unless editing; then the parent LibraryFragment's edit flag is cleared along
        // with this list's, and getParentFragment must return a LibraryFragment or null for the
        // cast.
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
        updateReadHistoryData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        updateReadHistoryData();
    }

    private void updateReadHistoryData() {
        // Requires setDatas to have created adapter, since only setData is called here; the list
        // instance stays the same.
        List<ComicReadHistory> histories = PlayHistoryDao.getAll();
        statusLayout.setStatus(ListUtils.isEmpty(histories) ? 1 : -1);
        convertComics(histories);
        adapter.setData(datas);
    }

    private void setRecyclerViewItemStatus(boolean flag) {
        // Keeps isEditStatus, the select bar, lineView and the adapter's select mode changing
        // together.
        isEditStatus = flag;
        binding.selectLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
        binding.lineView.setVisibility(flag ? View.VISIBLE : View.GONE);
        adapter.setSelectMode(flag);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each return to the page starts with select-all off; the label is reset only once
        // initData has run.
        if (isVisibleToUser) {
            isSelectAllStatus = false;
            if (hasInitData) {
                binding.selectAllText.setText(getString(R.string.select_all));
            }
        }
        // Leaving the page exits edit mode; the null check covers calls made before the adapter
        // exists.
        if (!isVisibleToUser && adapter != null && isEditStatus) {
            setRecyclerViewItemStatus(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_delete:
                // An empty list makes delete a no-op and skips the no-selection toast.
                if (ListUtils.isNotEmpty(datas)) {
                    deleteSelectedHistory();
                }
                break;

            case R.id.ll_select_all:
                isSelectAllStatus = !isSelectAllStatus;
                binding.selectAllText.setText(isSelectAllStatus ? R.string.select_none : R.string.select_all);
                selectItems();
                break;
        }
    }

    private void deleteSelectedHistory() {
        // Ids are gathered while the selection flags still exist; deleteLocalSelectBooks removes
        // those same entries afterwards.
        List<Integer> ids = getSelectedIds();
        if (ListUtils.isEmpty(ids)) {
            // No selection: a hint toast only, and edit mode stays on.
            showToast(R.string.delete_no_select_hint);
        } else {
            PlayHistoryDao.deleteByBookIds(ids);
            deleteLocalSelectBooks();
        }
    }

    private List<Integer> getSelectedIds() {
        List<Integer> ids = new ArrayList<>();
        for (ComicInfoEntity info : datas) {
            if (info.isSelected()) {
                ids.add(info.getBook_id());
            }
        }
        return ids;
    }

    private void deleteLocalSelectBooks() {
        for (int i = 0; i < datas.size(); i++) {
            // i-- makes up for the shift after remove; e.g. with [X, Y selected, Z selected], Y is
            // removed at 1, Z moves to 1, i returns to 1 after the decrement and increment, and Z
            // is removed too.
            if (datas.get(i).isSelected()) {
                datas.remove(i);
                i--;
            }
        }
        // The shortened list goes to the adapter, the empty status is recomputed from datas, edit
        // mode ends, and the parent is told through changeEditStatus.
        adapter.setData(datas);
        showEmptyView();
        setRecyclerViewItemStatus(false);

        LibraryFragment parentFragment = (LibraryFragment)getParentFragment();
        if (parentFragment != null) {
            parentFragment.changeEditStatus();
        }
    }

    private void showEmptyView() {
        statusLayout.setStatus(ListUtils.isEmpty(datas) ? 1 : -1);
    }

    private void selectItems() {
        // Sets each row's selected flag to isSelectAllStatus and then refreshes the adapter from
        // the same list.
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(isSelectAllStatus);
        }
        adapter.setData(datas);
    }

}
