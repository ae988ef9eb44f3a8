/*
 * Measures and clears the app's cache directories and formats byte counts for display.
 * getCacheSize sums the internal cache directory and, when external storage is mounted and not
 * removable, the external cache directory, then passes the total to formatSize. clearCache deletes
 * the internal cache and, when external storage is mounted, the external one. getAvailableStorage
 * reports free space at the external storage root.
 */
package com.brimero.chinacomic.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.brimero.chinacomic.R;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager {
    /**
     * 获取缓存文件的总大小
     */
    public static String getCacheSize(Context context) {
        long cacheSize = 0;
        try {
            // If anything throws here, it is logged and the total reached so far is still
            // formatted.
            cacheSize = getDirSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                if (!Environment.isExternalStorageRemovable()) {
                    cacheSize += getDirSize(context.getExternalCacheDir());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return formatSize(context, cacheSize);
    }

    /**
     * 清除缓存<br>
     */
    public static void clearCache(Context context) {
        // 删除内部缓存文件
        deleteRecursively(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 删除外部缓存文件
            deleteRecursively(context.getExternalCacheDir());
        }

    }

    /**
     * 递归删除<br>
     */
    private static boolean deleteRecursively(File file) {
        // Children are deleted first because a directory can only be deleted when empty. The first
        // failure stops the walk and returns false, leaving later entries in place. The given
        // directory itself is deleted last, and a null file returns false.
        if (file != null && file.isDirectory()) {
            String[] files = file.list();
            for (int i = 0; i < files.length; i++) {
                boolean success = deleteRecursively(new File(file, files[i]));
                if (!success) {
                    return false;
                }
            }
        }

        if (file != null) {
            return file.delete();
        }
        return false;
    }

    /**
     * 获取目录文件大小
     */
    public static long getDirSize(File dir) {
        long dirSize = 0;
        try {
            // Recurses into subdirectories and adds file lengths. A null dir, or a null result
            // from listFiles, throws inside the try, so the size summed so far is returned.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    dirSize += getDirSize(files[i]);
                } else {
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dirSize;
    }

    /**
     * B转换为KB，KB转换为MB显示<br>
     */
    public static String formatSize(Context context, double size) {
        // Each step divides by 1024, and the first unit whose value is below 1 decides the output,
        // rounded half up to two places. Example: 1536000 bytes is 1500 KB, 1.46484375 MB and
        // about 0.0014 GB, so the MB branch prints 1.46.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Under 1024 bytes, the raw double is printed with the size_kb string. For example,
            // 500 bytes gives 500.0 followed by that string.
            return size + context.getResources().getString(R.string.size_kb);
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + context.getResources().getString(R.string.size_kb);
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + context.getResources().getString(R.string.size_mb);
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + context.getResources().getString(R.string.size_gb);
        }
        // This BigDecimal is built from the double directly rather than through Double.toString,
        // so its exact binary value is what gets rounded.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + context.getResources().getString(R.string.size_tb);
    }

    @SuppressWarnings("deprecation")
    public static String getAvailableStorage(Context context) {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs stat = new StatFs(path);
        // Free bytes are block size times available blocks, both long, so the product does not
        // overflow int.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }
}
