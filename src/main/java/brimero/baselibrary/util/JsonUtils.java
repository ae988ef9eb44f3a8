/*
 * Static wrapper over one shared Gson instance for writing objects as JSON and parsing them back.
 */
package brimero.baselibrary.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 用 Gson 做对象和 JSON 字符串的互转。
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Used for generic targets, such as a list of beans, that a Class cannot express.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
