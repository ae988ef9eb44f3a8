package brimero.baselibrary.utils;

/**
 * brimero.baselibrary.util.DensityUtils 的另一个名字。
 */
public class DensityUtils extends brimero.baselibrary.util.DensityUtils {
}
