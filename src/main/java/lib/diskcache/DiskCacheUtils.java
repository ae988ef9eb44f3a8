/*
 * Keeps one DiskLruCache for the whole process under the app's cache directory and fills it.
 * hashKey turns a URL into an entry key, openDiskCache opens the shared instance or opens it
 * again, and saveFile copies a finished file into the entry for that key. downloadToStream does
 * not touch the cache: it streams an HTTP 200 body into the stream its caller gives.
 */
package lib.diskcache;

import android.content.Context;

import com.brimero.chinacomic.util.StorageUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * DiskLruCache 的辅助方法：key、打开、下载写入、保存文件
 */
public class DiskCacheUtils {

    private static final String DIRECTORY_NAME = "disk_cache";
    /**
     * A different version number makes DiskLruCache discard its existing entries when it opens.
     */
    private static final int APP_VERSION = 1;
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes; above this size the least recently used entries are
     * evicted.
     */
    private static final long MAX_SIZE = 50 * 1024 * 1024;

    private static DiskLruCache diskCache;

    /**
     * url 的 MD5，作为缓存的key
     */
    public static String hashKey(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(url.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff makes a negative byte print as two hex digits, so -1 becomes
                // "ff" and an MD5 key is 32 lowercase hex characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // If MD5 or UTF-8 is unavailable, the key falls back to the decimal hashCode, which
            // can start with a minus sign.
            return String.valueOf(url.hashCode());
        }
    }

    /**
     * 同一缓存目录只由一个 DiskLruCache 管理，所有调用拿到同一个实例，彼此写入的内容都能读到
     */
    public static synchronized DiskLruCache openDiskCache(Context context) {
        File directory = new File(StorageUtils.getCacheDirectory(context), DIRECTORY_NAME);
        // The cache is opened again when it was never opened, has been closed or uses another
        // directory. If open throws, the field keeps its earlier value, which may be null or
        // closed.
        if (diskCache == null || diskCache.isClosed() || !diskCache.getDirectory().equals(directory)) {
            try {
                diskCache = DiskLruCache.open(directory, APP_VERSION, 1, MAX_SIZE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return diskCache;
    }

    /**
     * 下载url写入outputStream，成功返回true
     */
    public static boolean downloadToStream(String urlString, OutputStream outputStream) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(urlString).openConnection();
            // Any status other than 200 returns false without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = new BufferedInputStream(connection.getInputStream());
            // The buffer wraps the caller's stream, so closing it in finally also closes the
            // caller's stream.
            out = new BufferedOutputStream(outputStream);
            copy(in, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 把下载好的文件存进缓存，key为hashKey(url)
     */
    public static void saveFile(Context context, String url, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        DiskLruCache.Editor editor = null;
        InputStream in = null;
        try {
            editor = openDiskCache(context).edit(hashKey(url));
            // edit returns null while another edit of the same key is open, and then the file is
            // not saved.
            if (editor == null) {
                return;
            }
            in = new FileInputStream(file);
            OutputStream out = editor.newOutputStream(0);
            copy(in, out);
            // The entry's stream is closed before commit so its bytes reach the entry's file
            // first. On failure, abortUnlessCommitted drops the half-written entry.
            out.close();
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        } finally {
            closeQuietly(in);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                /*ignore */
            }
        }
    }
}
