package brimero.baselibrary.util;

/**
 * LogUtils 的另一个名字。
 */
public class LogUtil extends LogUtils {
}
