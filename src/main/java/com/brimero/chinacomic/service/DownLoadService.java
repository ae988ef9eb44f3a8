/*
 * Loads a list of image URLs, first trying Base64 content stored through DownloadHelper and
 * otherwise fetching through a DiskLruCache on a fixed thread pool. onStartCommand resets the
 * counter, swaps in the new URL list, sets up the caches and calls downloadAll, which runs
 * loadImage for each URL on the calling thread. loadImage either counts a URL at once or hands it
 * to downloadImage. The pool is created in onCreate and shut down in onDestroy, so tasks from
 * different starts share it.
 */
package com.brimero.chinacomic.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.jakewharton.disklrucache.DiskLruCache;
import lib.diskcache.DiskCacheUtils;

import com.brimero.chinacomic.dao.DownloadHelper;
import com.brimero.chinacomic.event.ImagesLoadedEvent;
import com.brimero.chinacomic.util.BitmapCache;
import com.brimero.chinacomic.util.ListUtils;
import com.brimero.chinacomic.util.StorageUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

import brimero.baselibrary.util.LogUtils;

/**
 * Started service that resolves each URL in img_urls from stored Base64 or from the disk cache and
 * network, filling the shared bitmap cache. It posts ImagesLoadedEvent once every URL has been counted.
 */
public class DownLoadService extends Service {
    /**
     * Replaced by each start's img_urls extra; if that extra is missing it becomes null and
     * downloadAll returns early.
     */
    private ArrayList<String> imageUrls;
    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int POOL_SIZE = CORE_COUNT * 2 + 1;
    private ExecutorService executor;
    /**
     * This start's count; a later start gets a new one, and the tasks of an earlier start keep
     * theirs.
     */
    private AtomicInteger finishedCount;

    /**
     * Both caches are set again by initCaches on every start, and worker tasks read the diskCache
     * field when they run, not when they are queued.
     */
    private LruCache<String, Bitmap> bitmapCache;
    private DiskLruCache diskCache;


    @Override
    public void onCreate() {
        super.onCreate();
        // One pool of 2 × cores + 1 threads for every start, for example 9 threads on a 4-core
        // device.
        executor = Executors.newFixedThreadPool(POOL_SIZE);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Each start counts its own progress. With a null intent the previous list stays cleared,
        // so downloadAll does nothing.
        finishedCount = new AtomicInteger();
        if (imageUrls != null) {
            imageUrls.clear();
        }
        if (intent != null) {
            imageUrls = intent.getStringArrayListExtra("img_urls");
        }
        // Caches must be set before downloadAll, because the tasks queued by downloadImage use
        // diskCache and bitmapCache.
        initCaches();

        downloadAll();


        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadAll() {
        if (ListUtils.isEmpty(imageUrls)) {
            return;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            loadImage(imageUrls.get(i));
        }
    }

    private void loadImage(String imgUrl) {
        // An empty stored string, or one that does not decode into a bitmap, falls back to
        // downloadImage. A decoded bitmap is only counted and is not put into bitmapCache.
        String imageBase64 = DownloadHelper.findBitmapContent(imgUrl);
        if (!TextUtils.isEmpty(imageBase64)) {
            Bitmap bitmap = StorageUtils.base64ToBitmap(imageBase64);
            if (bitmap != null) {
                LogUtils.d("TAG","---------------base64 to bitmap ---------------");
                // Both the Base64 path and downloadImage count toward the same imageUrls total, so
                // ImagesLoadedEvent follows whichever URL is counted last.
                if (finishedCount.incrementAndGet() == imageUrls.size()) {
                    EventBus.getDefault().post(new ImagesLoadedEvent());
                    LogUtils.d("TAG","---------------base64 to bitmap all success---------------");
                }
            } else {
                downloadImage(imgUrl);
            }
        } else {
            downloadImage(imgUrl);
        }
    }

    private void downloadImage(final String imgUrl) {
        // Counter and total are captured here, so a task still running after the next
        // onStartCommand counts toward its own start. It compares against that start's size, for
        // example 12 even if the new list has 5.
        final AtomicInteger finished = finishedCount;
        final int total = imageUrls.size();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                FileDescriptor fd = null;
                FileInputStream fis = null;
                DiskLruCache.Snapshot snapshot = null;
                try {
                    // The key is DiskCacheUtils.hashKey of the URL, so the same URL maps to the
                    // same disk entry across starts.
                    final String key = DiskCacheUtils.hashKey(imgUrl);
                    snapshot = diskCache.get(key);
                    if (snapshot == null) {
                        // On a miss the image is streamed into a new entry and committed only when
                        // downloadToStream reports success; otherwise the edit is aborted and the
                        // second get returns null, so nothing is decoded. edit returns null while
                        // another editor holds the key, and the second get then sees whatever
                        // entry exists.
                        final DiskLruCache.Editor editor = diskCache.edit(key);
                        if (editor != null) {
                            OutputStream outputStream = editor.newOutputStream(0);
                            if (DiskCacheUtils.downloadToStream(imgUrl, outputStream)) {
                                LogUtils.d("TAG",imgUrl+"-----------download success------------");
                                editor.commit();
                            } else {
                                editor.abort();
                            }
                        }
                        snapshot = diskCache.get(key);
                    }
                    if (snapshot != null) {
                        // decodeFileDescriptor needs a descriptor, so the snapshot's stream is
                        // cast to FileInputStream.
                        fis = (FileInputStream) snapshot.getInputStream(0);
                        fd = fis.getFD();
                    }
                    Bitmap bitmap = null;
                    if (fd != null) {
                        bitmap = BitmapFactory.decodeFileDescriptor(fd);
                    }
                    if (bitmap != null) {
                        // Only a successfully decoded bitmap is cached; a failed decode leaves the
                        // URL out of the cache but still counted.
                        BitmapCache.putBitmap(bitmapCache, imgUrl, bitmap);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Counting happens in finally, so failed downloads and IOExceptions still move
                    // toward ImagesLoadedEvent.
                    if (finished.incrementAndGet() == total) {
                        EventBus.getDefault().post(new ImagesLoadedEvent());
                        LogUtils.d("TAG","---------------all download success---------------");
                    }
                    // fis is closed here only when no descriptor was obtained; otherwise closing
                    // the snapshot closes its streams.
                    if (fd == null) {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (IOException e) {
                                /*ignore */
                            }
                        }
                    }
                    if (snapshot != null) {
                        snapshot.close();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // shutdown lets queued tasks finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void initCaches() {
        bitmapCache = BitmapCache.getBitmapCache();
        diskCache = DiskCacheUtils.openDiskCache(this);
    }
}
