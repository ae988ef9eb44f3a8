package cache.disk;

import android.content.Context;

import java.io.File;

/**
 * lib.diskcache.DiskCacheUtils under the names used here: keyOf = hashKey, open = openDiskCache,
 * put = saveFile.
 */
public class DiskCacheUtils {

    public static String keyOf(String url) {
        return lib.diskcache.DiskCacheUtils.hashKey(url);
    }

    public static DiskCache open(Context context) {
        return new DiskCache(context);
    }

    public static void put(Context context, String url, File file) {
        lib.diskcache.DiskCacheUtils.saveFile(context, url, file);
    }
}
