/*
 * Lists the downloaded chapters of one book, shows used and free storage, opens a chapter in the
 * reader on tap, and lets the user pick more chapters to download. The book id and name come from
 * the launching intent in initBeforeSetContent. initData reads the chapter ids from DownloadHelper
 * and builds one DownloadEntity per stored record into datas, which the adapter displays. More
 * chapters are chosen in SelectDownloadEpisodesActivity for a result; the returned entities are
 * saved as one DownloadRecord per image URL and prepended to the list. initListeners dereferences
 * adapter, which initData creates.
 */
package com.brimero.chinacomic.library;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.adapter.DownloadAdapter;
import com.brimero.chinacomic.base.BaseActivity;
import com.brimero.chinacomic.bean.DownloadEntity;
import com.brimero.chinacomic.core.ComicReadActivity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.databinding.ActivityDownloadedEpisodesBinding;
import com.brimero.chinacomic.util.ActivityNavigator;
import com.brimero.chinacomic.util.CacheManager;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import brimero.baselibrary.adapter.BaseAdapterListener;
import brimero.baselibrary.adapter.BaseRecyclerAdapter;

public class DownloadedEpisodesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that ties the chapter picker's result back to onActivityResult.
     */
    public static final int REQUEST_CODE = 281;

    private int bookId;
    private String bookName;
    private DownloadAdapter adapter;
    private List<DownloadEntity> datas;
    private ActivityDownloadedEpisodesBinding binding;
    /**
     * Sum of the stored sizes of the listed chapters, added up in convertDownloadToDownloadEntity
     * and shown through CacheManager.formatSize.
     */
    private int usedMemory;

    @Override
    protected void initBeforeSetContent() { //项目初始化数据
        super.initBeforeSetContent();
        if (getIntent() != null) {
            // Falls back to book 1 when the intent carries no book_id.
            bookId = getIntent().getIntExtra("book_id", 1);
            bookName = getIntent().getStringExtra("book_name");
        }
    }

    @Override
    protected void setActivityContentView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded_episodes);
    }

    @Override
    protected void initTitlebar(Bundle savedInstanceState) {
        binding.titleBar.setBackIcon(R.mipmap.back)
                .setTitle(bookName);
    }

    @Override
    protected void initListeners() {
        binding.downloadMoreText.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseAdapterListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position, Object item) {
                openComicRead(holder, position, (DownloadEntity) item);
            }

            /**
             * 打开阅读界面
             */
            public void openComicRead(BaseRecyclerAdapter.BaseViewHolder holder, int position, DownloadEntity item) {
                toComicReadActivity(item);
            }
        });
    }

    //进入阅读界面
    private void toComicReadActivity(DownloadEntity item) {
        if(ActivityNavigator.isFastClick())
            return;
        // A zero id means the entity has no usable book or chapter, so the reader is not opened.
        if(item.getBookId() == 0 || item.getChapterId() == 0)
            return;
        Intent intent = new Intent(mContext, ComicReadActivity.class);
        intent.putExtra("book_id", item.getBookId());
        intent.putExtra("chapter_id", item.getChapterId());
        // "from" tells the reader it was opened from the downloaded chapter list.
        intent.putExtra("from", "download_chapters");
        startActivity(intent);
    }

    @Override
    protected void initData() {
        binding.leftMemoryText.setText(getString(R.string.left_memory,CacheManager.getAvailableStorage(mContext)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        datas = new ArrayList<>();
        //查询已下载章节
        List<Integer> list = DownloadHelper.listChapterIds(bookId);
        convertDownloadToDownloadEntity(list);
        binding.recyclerView.setAdapter(adapter = new DownloadAdapter(mContext, R.layout.item_downloaded_episode, 0, datas));
    }

    //将已下载的章节信息转换成下载实体
    private void convertDownloadToDownloadEntity(List<Integer> list) {
        // Sorts the ids ascending in place so chapters are listed in order, for example [7, 2, 5]
        // becomes [2, 5, 7].
        Collections.sort(list);
        for(Integer chapterId : list) {
            // Ids without a stored record are skipped, so datas can end up shorter than the id
            // list.
            DownloadRecord record = DownloadHelper.findByBookAndChapter(bookId, chapterId);
            if(record != null) {
                DownloadEntity entity = new DownloadEntity();
                entity.setBookId(record.getBookId());
                entity.setChapterId(record.getChapterId());
                entity.setChapterName(record.getChapterName());
                entity.setMax(record.getMax());
                // Progress is the count of finished items, shown against max. The URLs not yet
                // finished are kept on the entity.
                entity.setProgress(DownloadHelper.countFinished(bookId, chapterId));
                entity.setDownloadUrls(DownloadHelper.listUnfinishedUrls(bookId, chapterId));
                int totalSize = DownloadHelper.sumByBookAndChapter(record.getBookId(), record.getChapterId());
                entity.setTotalSize(totalSize);
                // usedMemory only grows here, and this method is called once from initData. The
                // shown total therefore covers the chapters listed at start, not those added later
                // from the picker.
                usedMemory += totalSize;
                datas.add(entity);
            }
        }
        binding.usedMemoryText.setText(getString(R.string.used_memory, CacheManager.formatSize(mContext, usedMemory)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download_more:
                toSelectDownloadEpisodesActivity();
                break;
        }
    }

    /**
     * 章节下载
     */
    private void toSelectDownloadEpisodesActivity() {
        if (ActivityNavigator.isFastClick())
            return;

        Intent intent = new Intent(mContext, SelectDownloadEpisodesActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        // for_result tells the picker it was opened for a result, so it returns its choice to
        // onActivityResult instead of acting alone.
        intent.putExtra("for_result", true);
        startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<DownloadEntity> list = data.getParcelableArrayListExtra("download_chapters");

            if (ListUtils.isNotEmpty(list)) {
                for (DownloadEntity entity : list) {
                    cacheTaskToDatabase(entity);
                }
            }
            // Newly picked chapters go to the top of the list, ahead of the ones loaded at start.
            datas.addAll(0, list);
            adapter.setData(datas);
        }
    }

    /**
     * 缓存下载信息到数据库
     */
    private void cacheTaskToDatabase(DownloadEntity entity) {
        // Each URL becomes its own record sharing the book, chapter and names. max is the URL
        // count, so a chapter with 20 image URLs saves 20 records, each with max 20.
        List<String> urls = entity.getDownloadUrls();
        if (ListUtils.isNotEmpty(urls)) {
            for (String url : urls) {
                DownloadRecord record = new DownloadRecord();
                record.setBookId(entity.getBookId());
                record.setDownloadTime(DateUtils.getCurrentTimeMillis());
                record.setChapterId(entity.getChapterId());
                record.setBookName(entity.getBookName());
                record.setChapterName(entity.getChapterName());
                record.setBookCover(entity.getBookCover());
                record.setUrl(url);
                record.setMax(entity.getDownloadUrls().size());
                DownloadHelper.save(record);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
