/*
 * Downloads a list of image URLs on the IntentService worker thread and moves each finished file
 * into the disk cache. startDownload packs the list under download_images with the DOWNLOAD_IMAGE
 * action. onHandleIntent unpacks it, and downloadImages skips a null or empty list and builds one
 * ImageDownloadListener for the batch. startDownloadTasks then enqueues one FileDownloader queue
 * task per URL before starting the queue tied to that listener. Downloads run inside
 * FileDownloader, so callbacks may arrive after onHandleIntent has returned.
 */
package com.brimero.chinacomic.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import lib.diskcache.DiskCacheUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.StorageUtils;
import com.brimero.chinacomic.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.util.LogUtils;

/**
 * Queued service that downloads images with FileDownloader. Each completed file is copied into the
 * disk cache under task.getUrl() and then deleted.
 */
public class ImageDownloadIntentService extends IntentService {

    public ImageDownloadIntentService() {
        super("ImageDownloadService");
    }

    /**
     * Starts this service to download the given images. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     */
    public static void startDownload(Context context,ArrayList<String> images) {
        Intent intent = new Intent(context,ImageDownloadIntentService.class);
        intent.putStringArrayListExtra("download_images",images);
        intent.setAction("com.brimero.chinacomic.service.action.DOWNLOAD_IMAGE");
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final ArrayList<String>images = intent.getStringArrayListExtra("download_images");
            if ("com.brimero.chinacomic.service.action.DOWNLOAD_IMAGE".equals(action)) {
                downloadImages(images);
            }
        }
    }

    private void downloadImages(ArrayList<String>images){
        if (ListUtils.isEmpty(images)){
            return;
        }
        // One listener per intent groups that intent's tasks, because start(listener, true) runs
        // only the queued tasks registered with that listener.
        ImageDownloadListener listener = new ImageDownloadListener(images);
        startDownloadTasks(images,listener);
    }

    public void startDownloadTasks(List<String> imageUrls,FileDownloadListener listener){
        // The cache directory is resolved once per intent; only the timestamp suffix differs
        // between URLs.
        String cacheDir = StorageUtils.getCacheDirectory(this).getAbsolutePath();
        for (int i = 0; i < imageUrls.size(); i++)
        {
            // A directory named by the current time is made for each URL, but it only goes to
            // FileDownloadUtils.setDefaultSaveRootPath; the download path comes from
            // FileDownloadUtils.getDefaultSaveFilePath(url).
            String dir = cacheDir+"/"+ DateUtils.getCurrentTimeMillis();
            FileDownloadUtils.setDefaultSaveRootPath(dir);

            String url = imageUrls.get(i);
            // The file path is the library's default path for the URL, followed by the URL's
            // extension as StorageUtils reports it.
            String path = FileDownloadUtils.getDefaultSaveFilePath(url)+StorageUtils.getFileExtension(url);

            // Each task retries twice on its own and downloads again even when the file exists. It
            // is tagged with its URL and asks for no progress callbacks.
            FileDownloader.getImpl().create(url)
                    .setPath(path)
                    .setListener(listener).setAutoRetryTimes(2).setForceReDownload(true)
                    .setTag(url).setCallbackProgressTimes(0)
                    .asInQueueTask()
                    .enqueue();

        }
        // true runs this listener's queued tasks one at a time in enqueue order.
        FileDownloader.getImpl().start(listener,true);
    }


    /**
     * Only the completion callback does work. The others return early unless task.getListener() is
     * this listener, and even then they do nothing.
     */
    class ImageDownloadListener extends FileDownloadListener{
        private int completedCount;
        private ArrayList<String>imageUrls;

        public ImageDownloadListener(ArrayList<String> imageUrls){
            this.imageUrls = imageUrls;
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
            LogUtils.d("TAG",task.getUrl()+"-----------------complete");
            completedCount ++;
            String path = task.getTargetFilePath();

            File file = new File(path);
            // The disk cache key is task.getUrl(), the same URL the task was created with in
            // startDownloadTasks.
            DiskCacheUtils.saveFile(ImageDownloadIntentService.this,task.getUrl(),file);
            file.delete();

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (task.getListener() != this) return;

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // A task that still fails after its automatic retries ends here with no action, so
            // only completed URLs reach the disk cache.
            if (task.getListener() != this) return;

        }

        @Override
        protected void warn(BaseDownloadTask task) {
            if (task.getListener() != this) return;

        }

    }

}
