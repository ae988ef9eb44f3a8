/*
 * Stores and reads single values in one private SharedPreferences file owned by the application
 * instance. put picks the typed setter from the runtime type of the value, and get picks the typed
 * getter from the runtime type of the default. remove deletes one key. Every write opens a fresh
 * editor and commits it through apply.
 */
package com.brimero.chinacomic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brimero.chinacomic.ComicApplication;

/**
 * SharedPreferences的工具类
 */
public class SpUtils {

    /**SharedPreferences的名字*/
    private static String getPreferencesName(){
        // Package name plus "_preferences" is the same file name Android uses for the default
        // shared preferences, so both routes see the same values.
        return ComicApplication.getInstance().getPackageName()+"_preferences";
    }

    /**
     * 提交编辑
     */
    private static class EditorApplier {
        private static void apply(SharedPreferences.Editor editor){
            // apply updates the in-memory values at once and writes them to disk in the
            // background, so a get right after put already sees the new value.
            editor.apply();
        }
    }

    /**
     * 保存数据
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = ComicApplication.getInstance().getSharedPreferences(getPreferencesName(),
                Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            String text = (String) object;
            // A null String does not reach this branch because instanceof fails on null; it ends
            // in the final branch and is stored as "" as well.
            editor.putString(key, TextUtils.isEmpty(text) ? "" : text);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Any other type, for example a Double, is stored by its toString text, so reading it
            // back needs a String default.
            editor.putString(key, (object == null) ? "" : object.toString());
        }
        EditorApplier.apply(editor);
    }


    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = ComicApplication.getInstance().getSharedPreferences(
                getPreferencesName(), Context.MODE_PRIVATE);

        // The default also fixes the type read: get("userId", 0) boxes 0 as Integer and calls
        // getInt. If the stored value has another type, SharedPreferences throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // A null default, or a type not listed above, returns null without reading the file.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     * @param key
     */
    public static void remove(String key) {
        SharedPreferences.Editor editor = ComicApplication.getInstance()
                .getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        EditorApplier.apply(editor);
    }


}
