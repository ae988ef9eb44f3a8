package brimero.baselibrary.log;

/**
 * brimero.baselibrary.util.LogUtils 的另一个名字。
 */
public class LogUtil extends brimero.baselibrary.util.LogUtils {
}
