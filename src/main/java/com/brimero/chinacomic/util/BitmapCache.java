/*
 * Keeps one process-wide LRU cache of bitmaps, sized to one eighth of the VM's maximum heap and
 * measured by each bitmap's byte count. The helpers take the cache as an argument, and putBitmap
 * keeps an existing entry instead of replacing it.
 */
package com.brimero.chinacomic.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
    private static final int maxMemoryBytes = (int) (Runtime.getRuntime()
            .maxMemory());
    /**
     * Example: a 256 MB heap limit gives a 32 MB budget. Since sizeOf returns bytes, the least
     * recently used entries are evicted once the byte total exceeds that budget.
     */
    private static final int cacheSize = maxMemoryBytes / 8;
    private static final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(
            cacheSize) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return calculateSize(key, value);
        }

        protected int calculateSize(final String key, final Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public static LruCache<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    public static void putBitmap(final LruCache<String, Bitmap> bitmapCache,
                                 final String key, final Bitmap bitmap) {
        // The lookup counts as a use, so an existing entry moves to most recent even though the
        // new bitmap is discarded.
        if (getBitmap(bitmapCache, key) == null)
            bitmapCache.put(key, bitmap);
    }

    public static Bitmap getBitmap(final LruCache<String, Bitmap> bitmapCache,
                                   final String key) {
        return bitmapCache.get(key);
    }
}
