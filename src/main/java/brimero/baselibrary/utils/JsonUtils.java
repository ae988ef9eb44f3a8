package brimero.baselibrary.utils;

/**
 * brimero.baselibrary.util.JsonUtils 的另一个名字。
 */
public class JsonUtils extends brimero.baselibrary.util.JsonUtils {
}
