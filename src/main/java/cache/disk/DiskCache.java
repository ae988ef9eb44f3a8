package cache.disk;

import android.content.Context;

/**
 * The disk cache under its other package name: the same cache as lib.diskcache.DiskCache (same
 * directory and keys), so files saved by the download services are read here.
 */
public class DiskCache extends lib.diskcache.DiskCache {

    public DiskCache(Context context) {
        super(context);
    }
}
