/*
 * Lists the chapters of one book, with the book id and last-read chapter taken from the host
 * ComicDetailActivity. When the list loads it is renumbered, the last-read chapter is selected,
 * and the content of the chapter after it is requested, decrypted and handed to
 * ImageDownloadIntentService. A sort toggle reverses the list in place and remaps
 * clickItemPosition. Tapping a free chapter opens the reader; a VIP chapter is first consumed
 * through the presenter, with success reloading the list and opening the reader and failure
 * opening PurchaseActivity. Becoming visible reselects the chapter from ReadHistoryDao.
 */
package com.brimero.chinacomic.core;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.ChapterAdapter;
import com.brimero.chinacomic.base.BaseFragment;
import com.brimero.chinacomic.base.FragmentNavigator;
import com.brimero.chinacomic.bean.ChapterContentEntity;
import com.brimero.chinacomic.bean.ChapterListEntity;
import com.brimero.chinacomic.bean.CommonResponseEntity;
import com.brimero.chinacomic.bean.ConsumeEntity;
import com.brimero.chinacomic.dao.ReadHistoryDao;
import com.brimero.chinacomic.databinding.FragmentEpisodesBinding;
import com.brimero.chinacomic.mine.PurchaseActivity;
import com.brimero.chinacomic.presenter.core.ComicDetailEpisodePresenter;
import com.brimero.chinacomic.service.ImageDownloadIntentService;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.AesDecryptor;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.view.ChapterListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.JsonUtils;

/**
 * 集数fragment
 */

public class EpisodesFragment extends BaseFragment<ComicDetailEpisodePresenter, ChapterListView> implements ChapterListView {
    private FragmentEpisodesBinding binding;
    private List<ChapterListEntity.DataListBean.DataBean> datas = new ArrayList<>();
    private ChapterAdapter adapter;
    private int bookId;
    /**
     * True while datas is in the reverse of the order the server sent.
     */
    private boolean isReverseStatus;
    /**
     * An index into datas in its current order; reverseDatas mirrors it along with datas.
     */
    private int clickItemPosition;
    /**
     * 0 means no chapter has been read; it comes from the host at first and from ReadHistoryDao
     * later.
     */
    private int readToChapterId;
    /**
     * The chapter after the last-read one, whose content is requested to start the image download.
     */
    private int chapterId;

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_episodes;
    }

    @Override
    protected void initListener() {
        binding.sortLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list has nothing to reverse, so the sort state does not change.
                if (ListUtils.isNotEmpty(datas)) {
                    reverseDatas();
                }
            }
        });
        adapter.setListener(new ChapterAdapter.OnChapterClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ChapterListEntity.DataListBean.DataBean data) {
                onChapterClick(viewHolder, position, data);
            }

            @Override
            public void onAppraiseClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ChapterListEntity.DataListBean.DataBean data) {
                // Records the row so appraiseSuccess updates the right item.
                clickItemPosition = position;
                presenter.appraiseChapter(data.getChapter_id());
            }

            private void onChapterClick(BaseRecyclerAdapter.BaseViewHolder viewHolder, int position, ChapterListEntity.DataListBean.DataBean data) {
                clickItemPosition = position;
                // Marks only the tapped row as selected.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelected(i == position);
                }
                adapter.setData(datas);
                // A chapter with is_vip 1 must be consumed before it opens; consumeSuccess then
                // opens the reader for the row at clickItemPosition.
                if (data.getIs_vip() == 1) {
                    presenter.consume(bookId, data.getChapter_id());
                } else {
                    toComicReadActivity(data.getBook_id(), data.getChapter_id());
                }
            }
        });
    }

    private void toComicReadActivity(int book_id, int chapter_id) {
        ActivityNavigator.startComicRead(mContext, book_id, chapter_id);
    }


    private void reverseDatas() {
        isReverseStatus = !isReverseStatus;
        binding.sortIcon.setImageResource(isReverseStatus ? R.mipmap.reverse : R.mipmap.positive);
        binding.sortText.setText(getString(isReverseStatus ? R.string.reverse : R.string.positive));
        Collections.reverse(datas);
        // Maps the tapped row to its new index: in a list of 10, index 2 becomes 7.
        clickItemPosition = datas.size() - 1 - clickItemPosition;
        adapter.setData(datas);
    }

    @Override
    protected void initData() {
        binding = (FragmentEpisodesBinding) dataBinding;
        // Both values come from the host, so it has to be ComicDetailActivity.
        bookId = ((ComicDetailActivity) mContext).getBookId();
        readToChapterId = ((ComicDetailActivity) mContext).getReadToChapterId();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChapterAdapter(R.layout.item_episodes_fragment, 0, datas);
        binding.recyclerView.setAdapter(adapter);
        presenter.getEpisodeList(mContext, bookId);
    }

    @Override
    protected void clickBack() {
        FragmentNavigator.removeFragment(DescriptionFragment.class);
        FragmentNavigator.removeFragment(EpisodesFragment.class);
        FragmentNavigator.removeFragment(ComicDetailCommentFragment.class);
        mContext.finish();
    }

    @Override
    public void responseFail(String message) {

    }

    @Override
    public void responseSuccess(ChapterListEntity chapterListEntity) {
        // A null or empty response leaves the list as it was.
        if (chapterListEntity == null || chapterListEntity.getData() == null) {
            return;
        }

        if (ListUtils.isEmpty(chapterListEntity.getData().getData())) {
            return;
        }
        // Clearing first keeps a reload, such as the one after a purchase, from duplicating
        // chapters.
        if (ListUtils.isNotEmpty(datas)) {
            datas.clear();
        }
        binding.totalEpisodeText.setText(getString(R.string.total_episodes, chapterListEntity.getData().getTotal()));
        datas.addAll(chapterListEntity.getData().getData());
        // Numbering runs before any reversal, so episode numbers follow the server order even when
        // the list is shown reversed.
        convertChapterName();
        if (readToChapterId != 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getChapter_id() == readToChapterId) {
                    datas.get(i).setSelected(true);
                    // With the last-read chapter at index 4 the next id is taken from index 5; at
                    // the last index, or if it is not found, chapterId keeps its previous value (0
                    // at first).
                    if (i != datas.size() - 1) {
                        chapterId = datas.get(i + 1).getChapter_id();
                    }
                    break;
                }
            }
            // Requested whenever a last-read id exists, whether or not it matched a row.
            presenter.getChapterContent(mContext, bookId, chapterId);
        }
        // A reload keeps the order the sort button shows.
        if (isReverseStatus) Collections.reverse(datas);
        adapter.setData(datas);

    }

    private void convertChapterName() {
        for (int i = 0; i < datas.size(); i++) {
            ChapterListEntity.DataListBean.DataBean data = datas.get(i);
            if (data != null) {
                // Prefixes each name with its 1-based position through the episode string
                // resource.
                datas.get(i).setChapter_name(getString(R.string.episode, i + 1, data.getChapter_name()));
            }
        }
    }

    @Override
    public void appraiseSuccess(CommonResponseEntity entity) {
        if (entity != null) {
            // The like is applied locally: is_dianzan becomes 1 and the count goes up by one.
            datas.get(clickItemPosition).setIs_dianzan(1);
            datas.get(clickItemPosition).setDianzan_num(datas.get(clickItemPosition).getDianzan_num() + 1);
            adapter.refreshItem(datas, clickItemPosition);
        }
    }

    @Override
    public void consumeSuccess(ConsumeEntity consumeEntity) {
        if (consumeEntity != null) {
            presenter.getEpisodeList(mContext, bookId);
            toComicReadActivity(bookId, datas.get(clickItemPosition).getChapter_id());
        }
    }

    @Override
    public void getBookContentSuccess(ChapterContentEntity chapterContentEntity) {
        if (chapterContentEntity != null) {
            if (chapterContentEntity.getData() != null && chapterContentEntity.getData().getCurrent() != null) {
                // The chapter content arrives encrypted; once decrypted it is parsed as a JSON
                // list of strings and passed to the download service.
                String json = AesDecryptor.decrypt(chapterContentEntity.getData().getCurrent().getContent());
                // This relies on the parser producing an ArrayList, as Gson does for a List type.
                ArrayList<String> list = JsonUtils.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
                ImageDownloadIntentService.startDownload(mContext, list);
            }

        }
    }

    @Override
    public void consumeFail(String message) {
        // Any consume failure opens the purchase screen; the message is not shown.
        startActivity(new Intent(mContext, PurchaseActivity.class));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter is null before initData and datas is empty before the first load, so both
        // are checked before reselecting.
        if (isVisibleToUser && ListUtils.isNotEmpty(datas) && adapter != null) {
            setSelectedItem();
        }
    }

    private void setSelectedItem() {
        // Reads the last chapter again from ReadHistoryDao so the selection reflects reading done
        // since the list loaded.
        readToChapterId = ReadHistoryDao.getLastReadChapterId(bookId);
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(datas.get(i).getChapter_id() == readToChapterId);
        }
        // The list object is unchanged, so the adapter is only told to redraw.
        adapter.notifyDataSetChanged();
    }
}
