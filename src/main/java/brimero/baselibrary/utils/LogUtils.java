package brimero.baselibrary.utils;

/**
 * brimero.baselibrary.util.LogUtils 的另一个名字。
 */
public class LogUtils extends brimero.baselibrary.util.LogUtils {
}
