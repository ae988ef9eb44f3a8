/*
 * Shows a book's episodes in a three-column grid for selection and turns the chosen ones into
 * download jobs. initData reads book_id, book_name and for_result from the intent and asks the
 * presenter for the episode list; responseSuccess replaces datas, marks rows already present
 * through DownloadHelper and shows the coin count. The download button requests storage
 * permissions and sends the selected chapter ids as a comma list to presenter.downChapterConsume.
 * downloadChaptersConsumeSuccess then builds DownloadEntity objects that are either returned to
 * the caller or handed to ChapterDownloadIntentService. A consume failure opens PurchaseActivity,
 * and a PaySuccessEvent makes onResume reload the coin count.
 */
package com.brimero.chinacomic.library;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.EpisodeSelectAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.ChapterListEntity;
import com.brimero.chinacomic.bean.CoinEntity;
import com.brimero.chinacomic.bean.DownloadConsumeEpisodeEntity;
import com.brimero.chinacomic.bean.DownloadEntity;
import com.brimero.chinacomic.bean.DownloadEpisodeListEntity;
import com.brimero.chinacomic.bean.EpisodeInfoEntity;
import com.brimero.chinacomic.callback.PermissionCallback;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.databinding.ActivitySelectDownloadEpisodesBinding;
import com.brimero.chinacomic.event.PaySuccessEvent;
import com.brimero.chinacomic.mine.PurchaseActivity;
import com.brimero.chinacomic.presenter.library.SelectEpisodesPresenter;
import com.brimero.chinacomic.service.ChapterDownloadIntentService;
import com.brimero.chinacomic.util.AesDecryptor;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.permission.PermissionRequester;
import com.brimero.chinacomic.view.DownloadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.JsonUtils;

public class SelectDownloadEpisodesActivity extends BaseActivity<SelectEpisodesPresenter, DownloadView>
        implements View.OnClickListener,DownloadView{

    /**
     * Stays empty until responseSuccess replaces it with the server list.
     */
    private List<EpisodeInfoEntity> datas = new ArrayList<>();

    private ActivitySelectDownloadEpisodesBinding binding;

    private EpisodeSelectAdapter adapter;

    /**
     * Set by PaySuccessEvent and cleared by getCoinNumSuccss, so onResume refetches coins until a
     * coin response arrives.
     */
    private boolean isPaySuccess;

    /**
     * From the for_result extra; when true, a successful consume returns the download list through
     * setResult instead of starting the service.
     */
    private boolean isForResult;

    /**
     * 0 until responseSuccess or getCoinNumSuccss sets it from a response.
     */
    private int coins;

    /**
     * Toggled by the select button and recomputed by setSelectEpisodesNum after each row tap.
     */
    private boolean isAllSelected;

    /**
     * Only picks the sort icon; the list order itself is flipped in place on each tap.
     */
    private boolean isReverseStatus;

    /**
     * 0 when the extra is missing, in which case no requests are sent.
     */
    private int bookId;

    private String bookName;

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_download_episodes);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar
                .setBackIcon(R.mipmap.back)
                .setTitleRes(R.string.select_episodes);
    }

    @Override
    protected void initListeners() {
        // adapter must already exist when this runs; initData creates it.
        adapter.setOnItemClickListener(new BaseAdapterListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, Object data) {
                refreshSelectedCount(holder, position, (EpisodeInfoEntity)data);
            }

            // holder, position and the row are ignored; only the count is recomputed from datas.
            public void refreshSelectedCount(BaseRecyclerAdapter.BaseViewHolder holder, int position, EpisodeInfoEntity o) {
                setSelectEpisodesNum();
            }
        });
        binding.sortLayout.setOnClickListener(this);
        binding.selectLayout.setOnClickListener(this);
        binding.downloadLayout.setOnClickListener(this);
    }

    /**
     * Counts selected rows and compares them with the full list, downloaded rows included; e.g. 12
     * episodes with 12 selected sets isAllSelected, while 11 leaves it false and puts 11 into the
     * select_num label.
     */
    private void setSelectEpisodesNum() {
        int selectedCount = 0;
        for(EpisodeInfoEntity entity : datas) {
            if (entity.isSelected()) {
                selectedCount ++;
            }
        }
        isAllSelected = selectedCount == datas.size();
        binding.selectNumText.setText(getString(R.string.select_num, selectedCount));
    }

    @Override
    protected void initData() {
        // Loading stays shown until responseSuccess or responseFail hides it.
        showLoading();
        if (getIntent() != null) {
            bookId = getIntent().getIntExtra("book_id", 0);
            bookName = getIntent().getStringExtra("book_name");
            isForResult = getIntent().getBooleanExtra("for_result", false);
        }
        // Without a book id neither the episode list nor the chapter list is requested.
        if (bookId != 0) {
            presenter.getEpisodeList(mContext, bookId);
            presenter.getChapterList(bookId);
        }
        // The count and coins show 0 before any response, and the adapter starts on the empty
        // datas list.
        binding.selectNumText.setText(getString(R.string.select_num,0));
        setCoinNum();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new EpisodeSelectAdapter(R.layout.item_select_episode, 0, datas);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void getBookEpisodeListSuccess(ChapterListEntity response) {
    }

    @Override
    public void responseSuccess(DownloadEpisodeListEntity response) {
        // A null response or null data is ignored.
        if (response == null || response.getData() == null) {
            return;
        }
        hideLoading();
        coins = response.getData().getCoin();
        setCoinNum();
        // datas now refers to the response's list rather than the list the adapter was built with,
        // so the adapter only sees it through the setData call below.
        datas = response.getData().getData();
        // Downloaded flags are set before setData, so the adapter receives rows that are already
        // flagged.
        setDownloadedStatus();
        adapter.setData(datas);
        // The total label is left untouched for an empty list.
        if (ListUtils.isNotEmpty(datas)) {
            binding.totalText.setText(getString(R.string.total_download_episodes, datas.size()));
        }
    }

    private void setDownloadedStatus() {
        for (int i = 0; i < datas.size(); i++) {
            // Asks DownloadHelper once per row with this book's id and the row's chapter id;
            // setSelectedDatas later skips rows marked here.
            boolean isDownload = DownloadHelper.hasDownload(bookId, datas.get(i).getChapter_id());
            datas.get(i).setDownloaded(isDownload);
        }
    }

    @Override
    public void downloadChaptersConsumeSuccess(DownloadConsumeEpisodeEntity response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Each returned chapter becomes one DownloadEntity; an empty list does nothing and the
        // screen stays open.
        List<DownloadConsumeEpisodeEntity.DataListBean.DataBean> data = response.getData().getData();
        if (ListUtils.isNotEmpty(data)) {
            ArrayList<DownloadEntity> downloadEntities = new ArrayList<>();
            for (DownloadConsumeEpisodeEntity.DataListBean.DataBean bean : data) {
                // The bean content goes through AesDecryptor.decrypt and the result is parsed as a
                // JSON list of strings; the anonymous TypeToken subclass keeps the List<String>
                // type for parsing.
                ArrayList<String> urls = JsonUtils.fromJson(AesDecryptor.decrypt(bean.getContent()), new TypeToken<List<String>>() {
                }.getType());
                DownloadEntity entity = new DownloadEntity();
                // Book id, name and cover come from the outer response data and are the same for
                // each entity; chapter id and name come from the bean.
                entity.setBookId(response.getData().getBook_id());
                entity.setBookName(response.getData().getBook_name());
                entity.setChapterId(bean.getChapter_id());
                entity.setChapterName(bean.getChapter_name());
                entity.setBookCover(response.getData().getCover());
                entity.setDownloadUrls(urls);
                // max is the number of urls, e.g. 20 urls give a max of 20.
                entity.setMax(urls.size());
                downloadEntities.add(entity);
            }
            // In result mode the list goes back under download_chapters with RESULT_OK, and
            // nothing is downloaded from this screen.
            if (isForResult) {
                Intent intent = new Intent(mContext, DownloadedEpisodesActivity.class);
                intent.putExtra("download_chapters", downloadEntities);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                toast(R.string.added_to_download_queue);
                toDownloadChapterService(downloadEntities);
            }
        }
    }

    private void toDownloadChapterService(ArrayList<DownloadEntity> downloadEntities) {
        // The screen closes as soon as the jobs are handed to the service.
        ChapterDownloadIntentService.startDownload(mContext, downloadEntities);
        finish();
    }

    @Override
    public void downloadChaptersConsumeFail(String message) {
        // Any consume failure opens PurchaseActivity, whatever the message; after a
        // PaySuccessEvent, returning here makes onResume refetch coins.
        startActivity(new Intent(mContext, PurchaseActivity.class));
    }

    @Override
    public void responseFail(String message) {
        hideLoading();
    }

    @Override
    public void getCoinNumSuccss(CoinEntity response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Clearing the flag stops onResume from refetching on later resumes until the next
        // PaySuccessEvent.
        isPaySuccess = false;
        coins = response.getData().getCoin();
        setCoinNum();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sort:
                // Each tap reverses the current order, so two taps restore it.
                isReverseStatus = !isReverseStatus;
                reverseDatas();
                break;

            case R.id.ll_select:
                // Flipped from its current state, which setSelectEpisodesNum may have changed
                // after row taps.
                isAllSelected = !isAllSelected;
                binding.selectImage.setImageResource(isAllSelected ? R.mipmap.selected : R.mipmap.select_collect);
                setSelectedDatas();
                break;

            case R.id.ll_download:
                // Nothing is sent until the permission callback's onStart runs.
                requestPermission();
                break;

            default:
                break;
        }
    }

    private void requestPermission() {
        PermissionRequester.request(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onStart() {
                // The consume request is sent only from here; onStop does nothing, so no request
                // goes out in that case.
                downloadChaptersConsume();
            }

            @Override
            public void onStop() {

            }
        });
    }

    private void downloadChaptersConsume() {
        // An empty string means nothing is selected, and no request goes out.
        String chapterIds = getDownloadChapterIds();
        if (!TextUtils.isEmpty(chapterIds)) {
            presenter.downChapterConsume(bookId, chapterIds);
        }
    }

    private String getDownloadChapterIds() {
        StringBuilder chapterIds = new StringBuilder();
        for (EpisodeInfoEntity entity : datas) {
            if (entity.isSelected()) {
                chapterIds.append(entity.getChapter_id()).append(",");
            }
        }
        String string = chapterIds.toString();
        // Drops the trailing comma, e.g. selected ids 12 and 15 build "12,15," and return "12,15";
        // with none selected the empty string is returned unchanged, which also avoids
        // substring(0, -1) throwing.
        return TextUtils.isEmpty(string) ? string : string.substring(0, string.length() - 1);
    }

    private void setSelectedDatas() {
        for (int i = 0; i < datas.size(); i ++) {
            // Rows already downloaded keep their current selected flag.
            if (!datas.get(i).isDownloaded()) {
                datas.get(i).setSelected(isAllSelected);
            }
        }
        binding.selectNumText.setText(getString(R.string.select_num, isAllSelected ? datas.size() : 0));
        adapter.setData(datas);
    }

    private void reverseDatas() {
        binding.sortImage.setImageResource(isReverseStatus ? R.mipmap.reverse : R.mipmap.positive);
        // Reverses datas in place; the adapter gets the same list back.
        Collections.reverse(datas);
        adapter.setData(datas);
    }

    private void setCoinNum() {
        // Formats the current coins into the my_coin_num string.
        binding.coinText.setText(getString(R.string.my_coin_num, coins));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart but only unregistered in onDestroy, so the PaySuccessEvent is still
        // received while another screen such as PurchaseActivity is on top.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Only records the payment; the coin request waits for onResume, once this screen is back
        // in front.
        isPaySuccess = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coins are fetched again only after a PaySuccessEvent was seen since the last coin response.
        if (isPaySuccess) {
            presenter.getCoinNum();
        }
    }

    @Override
    protected void onDestroy() {
        // The check avoids unregistering a subscriber that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
