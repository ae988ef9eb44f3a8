/*
 * Shows one row per chapter being downloaded and also drives the downloads. Binding a row whose
 * progress is below its max and whose download flag is false queues one FileDownloader task per
 * image URL, sharing a new DownloadProgressListener for that chapter, and then sets the flag. The
 * listener adds each finished image to the DownloadEntity and updates whichever row shows the
 * chapter. It saves a DownloadRecord for each completed image and posts
 * ChapterDownloadSuccessEvent once every URL has finished. The RecyclerView kept at attach time is
 * how the listener finds that row.
 */
package com.brimero.chinacomic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import lib.diskcache.DiskCacheUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.brimero.chinacomic.R;
import com.brimero.chinacomic.databinding.AbstractDownloadProgressBinding;
import com.brimero.chinacomic.bean.DownloadEntity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.event.ChapterDownloadSuccessEvent;
import com.brimero.chinacomic.util.CacheManager;
import com.brimero.chinacomic.util.StorageUtils;
import com.brimero.chinacomic.util.DateUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import brimero.baselibrary.adapter.BaseRecyclerAdapter;
import brimero.baselibrary.util.LogUtils;

public class DownloadAdapter extends BaseRecyclerAdapter<DownloadEntity> {

    /**
     * Used by saveRecord to put each downloaded file into the disk cache.
     */
    private Context context;
    /**
     * Set in onAttachedToRecyclerView, and findRow looks up visible rows through it.
     */
    private RecyclerView recyclerView;

    public DownloadAdapter(Context context, int itemLayoutId, int itemBindingId, List<DownloadEntity> list) {
        super(itemLayoutId, itemBindingId, list);
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, DownloadEntity item) {
        super.onBindItem(holder, position, item);
        AbstractDownloadProgressBinding binding = (AbstractDownloadProgressBinding) holder.getBinding();

        // Episode numbers are position + 1, so the first row reads episode 1.
        binding.episodeView.setText(binding.episodeView.getContext().getString(R.string.episode, position + 1, item.getChapterName()));
        binding.sizeView.setText(binding.sizeView.getContext().getString(R.string.download_completed_size,  CacheManager.formatSize(binding.sizeView.getContext(), item.getTotalSize())));
        binding.sizeView.setText(binding.sizeView.getContext().getString(R.string.waiting_for_download));
        binding.progressBar.setMax(item.getMax());
        binding.progressBar.setProgress(item.getProgress());

        // A chapter whose progress equals its max shows only its total size and starts nothing.
        if (item.getMax() == item.getProgress()) {
            binding.sizeView.setText(binding.sizeView.getContext().getString(R.string.download_completed_size,  CacheManager.formatSize(binding.sizeView.getContext(), item.getTotalSize())));
        } else {
            // The percent uses integer division: progress 3 of max 10 gives 3 * 100 / 10 = 30%,
            // and 1 of 3 gives 33%. The size is the bytes of the images completed so far.
            binding.sizeView.setText(binding.sizeView.getContext().getString(R.string.download_percent, binding.progressBar.getProgress() * 100 / binding.progressBar.getMax() + "%", CacheManager.formatSize(binding.sizeView.getContext(), dataList.get(position).getTotalSize())));
            // The download flag keeps a later rebind of the same chapter, such as after scrolling
            // back, from queuing its images again.
            if (!item.isDownload()) {
                DownloadProgressListener listener = new DownloadProgressListener(item);
                startDownloads(item.getDownloadUrls(), listener);
                item.setDownload(true);
            }
        }
    }

    /**
     * 开启下载
     *
     * @param urls
     */
    public void startDownloads(List<String> urls, FileDownloadListener listener) {
        // Each URL becomes a queued task saved at the default save path for that URL plus the
        // URL's extension. The task retries automatically up to two times, is tagged with its URL,
        // has progress callbacks turned off and is re-downloaded even if the file exists.
        final String dir = StorageUtils.getStorageDir();
        for (int i = 0; i < urls.size(); i++) {
            // The storage dir becomes the save root only when it is non-empty; otherwise the
            // library's default root stays in place.
            if (!TextUtils.isEmpty(dir)) {
                com.liulishuo.filedownloader.util.FileDownloadUtils.setDefaultSaveRootPath(dir);
            }
            String url = urls.get(i);
            // Every task shares the one listener. The callbacks return early unless
            // baseDownloadTask.getListener() is that listener.
            FileDownloader.getImpl().create(url).setPath(
                    com.liulishuo.filedownloader.util.FileDownloadUtils.getDefaultSaveFilePath(url) + getExtension(url)).setListener(listener).setAutoRetryTimes(2).setTag(url).setCallbackProgressTimes(0).
                    setForceReDownload(true).
                    asInQueueTask().enqueue();
        }
        // Passing true starts the tasks queued for this listener serially, one image after
        // another.
        FileDownloader.getImpl().start(listener, true);
    }

    /**
     * Returns the URL from its last dot onward, dot included; for example, a URL ending in "a.jpg"
     * gives ".jpg". An empty or null URL gives "".
     */
    private String getExtension(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.substring(url.lastIndexOf("."));
        }
        return "";
    }

    /**
     * Stores one completed image. It finds or creates the DownloadRecord for the book, chapter and
     * URL, and sets its size and the file's Base64 content. It then copies the file into the disk
     * cache under the URL, deletes the downloaded file and saves the record. Book, chapter, cover,
     * time, URL and max are filled only when the record is new.
     */
    private void saveRecord(BaseDownloadTask task, DownloadEntity entity) {

        File file = new File(task.getTargetFilePath());
        DownloadRecord download = DownloadHelper.findByBookChapterAndUrl(entity.getBookId(), entity.getChapterId(), task.getUrl());

        if (download == null) {
            download = new DownloadRecord();
            download.setBookId(entity.getBookId());
            download.setDownloadTime(DateUtils.getCurrentTimeMillis());
            download.setChapterId(entity.getChapterId());
            download.setBookName(entity.getBookName());
            download.setChapterName(entity.getChapterName());
            download.setBookCover(entity.getBookCover());
            download.setUrl(task.getUrl());
            download.setMax(entity.getDownloadUrls().size());
        }
        download.setSize(task.getSmallFileTotalBytes());
        download.setBitmapContent(StorageUtils.fileToBase64(task.getTargetFilePath()));
        DiskCacheUtils.saveFile(context, task.getUrl(), file);
        // The file is deleted only after both the Base64 content and the disk cache copy have been
        // taken from it.
        file.delete();
        //插入数据
        DownloadHelper.save(download);
    }

    /**
     * 下载进度监听器
     */
    class DownloadProgressListener extends FileDownloadListener {

        /**
         * These fields are refreshed by findRow before each use, because the row showing this
         * chapter can change.
         */
        private ProgressBar progressBar;
        private TextView sizeText;
        private DownloadEntity entity;
        /**
         * Counts tasks that completed, failed or reached the warn callback. When the count equals the
         * size of downloadUrls, a ChapterDownloadSuccessEvent is posted. With null URLs the event is never posted.
         */
        private int finishedCount;

        public DownloadProgressListener(DownloadEntity entity) {
            this.entity = entity;
        }

        /**
         * Points progressBar and sizeText at the row that shows this chapter now: rows are recycled
         * while scrolling, and chapters added above move it down. False when no row shows it; its
         * next bind shows the chapter's progress.
         */
        private boolean findRow() {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(dataList.indexOf(entity));
            if (holder == null) {
                return false;
            }
            AbstractDownloadProgressBinding binding = (AbstractDownloadProgressBinding) ((BaseViewHolder) holder).getBinding();
            progressBar = binding.progressBar;
            sizeText = binding.sizeView;
            return true;
        }

        @Override
        protected void pending(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            if (baseDownloadTask.getListener() != this) {
                return;
            }
        }

        @Override
        protected void progress(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            if (baseDownloadTask.getListener() != this) {
                return;
            }
        }

        @Override
        protected void completed(BaseDownloadTask baseDownloadTask) {
            if (baseDownloadTask.getListener() != this) {
                return;
            }
            // Progress goes to this listener's chapter, and to the row that shows it now.
            entity.setProgress(entity.getProgress() + 1);
            //记录每一个章节多少字节
            entity.setTotalSize(entity.getTotalSize() + baseDownloadTask.getSmallFileTotalBytes());

            if (findRow()) {
                progressBar.setProgress(entity.getProgress());
                // Below max, the row shows a percent with the size so far. At max, for example 10
                // of 10, it switches to the completed text.
                if (entity.getProgress() != entity.getMax()) {
                    sizeText.setText(sizeText.getContext().getString(R.string.download_percent, progressBar.getProgress() * 100 / progressBar.getMax() + "%", CacheManager.formatSize(sizeText.getContext(), entity.getTotalSize())));
                } else {
                    sizeText.setText(sizeText.getContext().getString(R.string.download_completed_size,  CacheManager.formatSize(sizeText.getContext(), entity.getTotalSize())));
                }
            }

            /* 保存记录 */
            saveRecord(baseDownloadTask, entity);
            LogUtils.d("TAG", entity.getProgress() + "--------complete");
            // The chapter's ChapterDownloadSuccessEvent comes after its last image's record is saved.
            finishedCount ++;
            if (entity.getDownloadUrls() != null && finishedCount == entity.getDownloadUrls().size()) {
                EventBus.getDefault().post(new ChapterDownloadSuccessEvent());
            }

        }

        @Override
        protected void paused(BaseDownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            if (baseDownloadTask.getListener() != this) {
                return;
            }
        }

        @Override
        protected void error(BaseDownloadTask baseDownloadTask, Throwable throwable) {
            if (baseDownloadTask.getListener() != this) {
                return;
            }
            // A failed image still counts toward progress and the finish count, so its chapter can
            // still reach max and post its event; no record is saved for the image.
            entity.setProgress(entity.getProgress() + 1);
            if (findRow()) {
                progressBar.setProgress(entity.getProgress());
            }
            finishedCount ++;
            if (entity.getDownloadUrls() != null && finishedCount == entity.getDownloadUrls().size()) {
                EventBus.getDefault().post(new ChapterDownloadSuccessEvent());
            }
        }

        @Override
        protected void warn(BaseDownloadTask baseDownloadTask) {
            if (baseDownloadTask.getListener() != this) {
                return;
            }
            // A warn callback is counted like an error: progress moves on but nothing is saved.
            entity.setProgress(entity.getProgress() + 1);
            if (findRow()) {
                progressBar.setProgress(entity.getProgress());
            }
            finishedCount ++;
            if (entity.getDownloadUrls() != null && finishedCount == entity.getDownloadUrls().size()) {
               EventBus.getDefault().post(new ChapterDownloadSuccessEvent());
            }
        }
    }
}
