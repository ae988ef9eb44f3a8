package brimero.baselibrary.util;

/**
 * CacheManager 的另一个名字。
 */
public class DiskCache extends CacheManager {

    private DiskCache() {
        super(null);
    }
}
