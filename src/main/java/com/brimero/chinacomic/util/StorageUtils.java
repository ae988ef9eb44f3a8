/*
 * File and storage helpers. They pick a folder named from DateUtils.getDateString() under
 * chinaComic on external storage, read a file extension, convert between files, Base64 text and
 * bitmaps, and choose a cache directory. fileToBase64 and base64ToBitmap use the platform Base64
 * in DEFAULT mode and return null on failure instead of throwing.
 */
package com.brimero.chinacomic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageUtils {
    /**
     * 获取图片cache存储的路径<br>
     */
    public static String getStorageDir() {
        String storageDir = null;

        // Either condition is enough, so non-removable storage is used even when it is not
        // reported as mounted. A missing folder is created, and null is returned when creation
        // fails or neither condition holds.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                || !Environment.isExternalStorageRemovable()) {
            storageDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/chinaComic/" + DateUtils.getDateString();
            File dir = new File(storageDir);
            storageDir = dir.exists() ? storageDir
                    : (dir.mkdirs() ? dir.getAbsolutePath() : null);

        }

        return storageDir;
    }

    /**
     * 获得文件扩展名<br>
     */
    public static String getFileExtension(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        // The dot is kept, so "a/b.jpg" gives ".jpg". A dot in a directory name also counts:
        // "dir.v2/file" gives ".v2/file".
        int dotIndex = imagePath.lastIndexOf(".");
        return dotIndex < 0 ? "" : imagePath.substring(dotIndex);
    }

    /**
     * 读取文件内容并转为base64字符串
     */
    public static String fileToBase64(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(fileName);
            // The buffer is sized from available() and filled with one read. The stream is closed
            // in finally whether or not reading fails.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64;
    }

    /**
     * base64字符串转化为图片
     *
     * @param string base64编码的String
     * @returns bitmap
     */
    public static Bitmap base64ToBitmap(String string) {
        Bitmap bitmap = null;

        try {
            // Bad Base64 input throws inside the try, so null is returned. decodeByteArray also
            // returns null when the bytes are not an image.
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;

    }

    /***
     * 获取缓存路径
     */
    public static File getCacheDirectory(Context context) {
        String appCacheDir = null;
        // "mounted" equals Environment.MEDIA_MOUNTED. The external cache directory is preferred,
        // and the internal one is used when getExternalCacheDir returns null.
        if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File externalCacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            appCacheDir = externalCacheDir.getPath();
        } else {
            appCacheDir = context.getCacheDir().getPath();
        }

        return new File(appCacheDir);
    }
}
