package lib.diskcache;

import android.content.Context;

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
 * DiskCache 的辅助方法：key、打开、下载写入、保存文件
 */
public class DiskCacheUtils {

    /**
     * url 的 MD5，作为缓存的key
     */
    public static String hashKey(String url) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(url.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            return String.valueOf(url.hashCode());
        }
    }

    public static DiskCache openDiskCache(Context context) {
        return new DiskCache(context);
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
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = new BufferedInputStream(connection.getInputStream());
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
        DiskCache.Editor editor = openDiskCache(context).edit(hashKey(url));
        if (editor == null) {
            return;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            OutputStream out = editor.newOutputStream(0);
            copy(in, out);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            editor.abort();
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
