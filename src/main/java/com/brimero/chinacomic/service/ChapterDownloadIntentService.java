package com.brimero.chinacomic.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import lib.diskcache.DiskCacheUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brimero.chinacomic.bean.DownloadEntity;
import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.dao.DownloadRecord;
import com.brimero.chinacomic.event.ChapterDownloadSuccessEvent;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.StorageUtils;
import com.brimero.chinacomic.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.util.LogUtils;

/**
 * Queued service that stores one DownloadRecord per image URL of each chapter and then downloads
 * the images with FileDownloader. Each chapter gets its own listener, which posts ChapterDownloadSuccessEvent once all of
 * that chapter's tasks have reported back.
 */
public class ChapterDownloadIntentService extends IntentService {

    public ChapterDownloadIntentService() {
        super("DownloadChapterService");
    }

    /**
     * Starts this service to download the given chapters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDownload(Context context, ArrayList<DownloadEntity> entities) {
        Intent intent = new Intent(context,ChapterDownloadIntentService.class);
        intent.putParcelableArrayListExtra("download_chapters",entities);
        intent.setAction("com.brimero.chinacomic.service.action.DOWNLOAD_CHAPTER");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Callers must supply this extra, because downloadChapters reads entities.size() with
            // no null check.
            final ArrayList<DownloadEntity>entities = intent.getParcelableArrayListExtra("download_chapters");
            if ("com.brimero.chinacomic.service.action.DOWNLOAD_CHAPTER".equals(action)) {
                downloadChapters(entities);
            }
        }
    }

    private void downloadChapters(ArrayList<DownloadEntity>entities){
        for (int i = 0; i<entities.size();i++){
            DownloadEntity entity = entities.get(i);
            if (entity != null){
                // Records are saved before the tasks start so the completion callback can find
                // them with findByBookChapterAndUrl.
                saveRecords(entity);
                ChapterDownloadListener listener = new ChapterDownloadListener(entity);
                startDownloadTasks(entity.getDownloadUrls(),listener);
            }
        }
    }

    private void saveRecords(DownloadEntity entity){
        List<String> downloadUrls = entity.getDownloadUrls();
        if (ListUtils.isNotEmpty(downloadUrls)){
            for (String url : downloadUrls){
                DownloadRecord record = new DownloadRecord();
                record.setBookId(entity.getBookId());
                record.setDownloadTime(DateUtils.getCurrentTimeMillis());
                record.setChapterId(entity.getChapterId());
                record.setBookName(entity.getBookName());
                record.setChapterName(entity.getChapterName());
                record.setBookCover(entity.getBookCover());
                record.setUrl(url);
                // Every record of a chapter carries the chapter's total, so 20 URLs give 20
                // records, each with imageCount 20.
                record.setMax(entity.getDownloadUrls().size());
                DownloadHelper.save(record);
            }
        }
    }

    public void startDownloadTasks(List<String> imageUrls,FileDownloadListener listener){
        String dir =StorageUtils.getStorageDir();
        for (int i = 0; i < imageUrls.size(); i++)
        {
            // dir is the same on every pass, and a null or empty dir skips setDefaultSaveRootPath.
            if (!TextUtils.isEmpty(dir))
            {
                FileDownloadUtils.setDefaultSaveRootPath(dir);
            }

            String url = imageUrls.get(i);
            // The target path is FileDownloadUtils.getDefaultSaveFilePath(url) followed by the
            // URL's file extension.
            String path = FileDownloadUtils.getDefaultSaveFilePath(url)+StorageUtils.getFileExtension(url);
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(listener).setAutoRetryTimes(2).setForceReDownload(true)
                    .setTag(url).setCallbackProgressTimes(0)
                    .asInQueueTask()
                    .enqueue();
        }
        // Runs once after the loop, so a single start call covers every task created with this
        // listener.
        FileDownloader.getImpl().start(listener,true);
    }


    /**
     * Tracks one chapter's tasks. Each callback returns early unless task.getListener() is this
     * listener object, so tasks of other chapters are ignored.
     */
    class ChapterDownloadListener extends FileDownloadListener{
        private int bookId;
        private int chapterId;
        private int finishedCount;
        private DownloadEntity entity;

        ChapterDownloadListener(DownloadEntity entity){
            bookId = entity.getBookId();
            chapterId = entity.getChapterId();
            this.entity = entity;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (task.getListener() != this) return;
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (task.getListener() != this) return;
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            if (task.getListener() != this) return;
            String path = task.getTargetFilePath();
            File file = new File(path);
            // The file is copied into the disk cache under task.getUrl() even when no record
            // matches, but it is deleted only when a record exists.
            DownloadRecord record = DownloadHelper.findByBookChapterAndUrl(bookId,chapterId,task.getUrl());
            DiskCacheUtils.saveFile(ChapterDownloadIntentService.this,task.getUrl(),file);
            if (record != null){
                record.setSize(task.getSmallFileTotalBytes());
                // The Base64 text is read from the file before file.delete() removes it.
                record.setBitmapContent(StorageUtils.fileToBase64(task.getTargetFilePath()));
                file.delete();
                DownloadHelper.save(record);
            }
            // Completion, error and warn all raise the same counter. ChapterDownloadSuccessEvent is posted when the count
            // reaches the URL count, for example 18 completions plus 2 errors out of 20, and
            // after this image's record is saved.
            finishedCount ++;
            if (entity.getDownloadUrls() != null){
                LogUtils.d("TAG",finishedCount+"---------"+entity.getDownloadUrls().size());
                if (finishedCount == entity.getDownloadUrls().size()){
                    EventBus.getDefault().post(new ChapterDownloadSuccessEvent());
                }
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (task.getListener() != this) return;
            LogUtils.d("TAG",task.getUrl()+"----------------pause");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if (task.getListener() != this) return;
            finishedCount ++;
            if (entity.getDownloadUrls() != null){
                LogUtils.d("TAG",finishedCount+"---------"+entity.getDownloadUrls().size());
                if (finishedCount == entity.getDownloadUrls().size()){
                    EventBus.getDefault().post(new ChapterDownloadSuccessEvent());
                }
            }

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            if (task.getListener() != this) return;
            finishedCount ++;
            if (entity.getDownloadUrls() != null){
                LogUtils.d("TAG",finishedCount+"---------"+entity.getDownloadUrls().size());
                if (finishedCount == entity.getDownloadUrls().size()){
                    EventBus.getDefault().post(new ChapterDownloadSuccessEvent());
                }
            }

        }

    }

}
