package brimero.baselibrary.util;

/**
 * ScreenUtils 的另一个名字。
 */
public class DensityUtil extends ScreenUtils {
}
