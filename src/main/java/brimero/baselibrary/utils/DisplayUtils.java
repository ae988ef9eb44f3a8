package brimero.baselibrary.utils;

/**
 * brimero.baselibrary.util.DisplayUtils 的另一个名字。
 */
public class DisplayUtils extends brimero.baselibrary.util.DisplayUtils {
}
