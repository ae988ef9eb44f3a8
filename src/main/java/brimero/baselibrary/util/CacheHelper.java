package brimero.baselibrary.util;

/**
 * CacheManager 的另一个名字。
 */
public class CacheHelper extends CacheManager {

    private CacheHelper() {
        super(null);
    }
}
