package com.brimero.chinacomic.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import lib.diskcache.DiskCacheUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.h.f_2;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.StorageUtils;
import com.brimero.chinacomic.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brimero.baselibrary.util.LogUtils;

/**
 * Queued service that downloads images with FileDownloader. Each completed file is copied into the
 * disk cache under task.e() and then deleted.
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
        // A null or empty list creates no tasks.
        if (ListUtils.isEmpty(images)){
            return;
        }
        ImageDownloadListener listener = new ImageDownloadListener(images);
        startDownloadTasks(images,listener);
    }

    public void startDownloadTasks(List<String> imageUrls,FileDownloadListener listener){
        String cacheDir = StorageUtils.getCacheDirectory(this).getAbsolutePath();
        for (int i = 0; i < imageUrls.size(); i++)
        {
            // A directory named by the current time is made for each URL, but it only goes to
            // f_2.d; the download path comes from f_2.b(url).
            String dir = cacheDir+"/"+ TimeUtils.getCurrentTime();
            f_2.d(dir);

            String url = imageUrls.get(i);
            String path = f_2.b(url)+StorageUtils.getFileExtension(url);

            FileDownloader.getImpl().create(url)
                    .a(path)
                    .setListener(listener).b(2).a(true)
                    .setTag(url).a(0)
                    .a()
                    .a();

        }
        // Runs once after the loop, so a single start call covers every task created with this
        // listener.
        FileDownloader.getImpl().start(listener,true);
    }


    /**
     * Only the completion callback does work. The others return early unless task.l() is this
     * listener, and even then they do nothing.
     */
    class ImageDownloadListener extends FileDownloadListener{
        private int completedCount;
        private ArrayList<String>imageUrls;

        public ImageDownloadListener(ArrayList<String> imageUrls){
            this.imageUrls = imageUrls;
        }

        @Override
        protected void a(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (task.l() != this) return;
        }

        @Override
        protected void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (task.l() != this) return;
        }

        @Override
        protected void c(BaseDownloadTask task) {
            if (task.l() != this) return;
            LogUtils.debug("TAG",task.e()+"-----------------complete");
            completedCount ++;
            String path = task.k();

            File file = new File(path);
            // The copy into the disk cache must come before the delete, since the delete removes
            // the only copy.
            DiskCacheUtils.saveFile(ImageDownloadIntentService.this,task.e(),file);
            file.delete();

        }

        @Override
        protected void c(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (task.l() != this) return;

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            if (task.l() != this) return;

        }

        @Override
        protected void d(BaseDownloadTask task) {
            if (task.l() != this) return;

        }

    }

}
