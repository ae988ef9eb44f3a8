/*
 * File-backed key-value cache under the app cache directory for strings and Serializable objects,
 * with an optional lifetime in seconds. The public put and get methods turn values into bytes and
 * back; all file work goes through write and read, which are synchronized on the single instance.
 * Each file holds an 8-byte expiry time followed by the payload. read removes an expired file the
 * first time it finds it.
 */
package brimero.baselibrary.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 以文件保存在应用缓存目录里的键值缓存，可以存字符串和可序列化对象，可以指定保存秒数。
 * 每个键一个文件，文件名是键的 MD5；文件内容先是过期时间（毫秒，0 表示不过期），后面是数据。
 */
public class CacheManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Created lazily by getInstance; the synchronized getter keeps a second one from being made.
     */
    private static CacheManager instance;

    private final File cacheDir;

    private CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // The directory is not created here; write creates it on first use.
            instance = new CacheManager(new File(context.getCacheDir(), "CacheManager"));
        }
        return instance;
    }

    public void put(String key, String value) {
        // A lifetime of 0 stores the entry with expiry 0, which read treats as never expiring.
        put(key, value, 0);
    }

    /**
     * 保存 saveTime 秒，之后读取返回 null。
     */
    public void put(String key, String value, int saveTime) {
        // value must be non-null; its UTF-8 bytes are what getAsString decodes.
        write(key, value.getBytes(UTF_8), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF_8);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            // The stream is closed before toByteArray so its buffered block data reaches the byte
            // array.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            write(key, bytes.toByteArray(), saveTime);
        } catch (IOException e) {
            // On failure nothing is written and any earlier entry for the key stays.
            e.printStackTrace();
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                // The caller casts the result; this returns whatever object was stored.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException e) {
            // A corrupt file or a class that no longer deserializes gives null, the same as a
            // missing key.
            e.printStackTrace();
            return null;
        }
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Example: saveTime 60 stores now + 60000 ms; zero or negative stores 0 (never expires).
        // The 1000L keeps the multiplication in long arithmetic so large second counts cannot
        // overflow int.
        long expireAt = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try {
            // FileOutputStream truncates an existing file, so a second put for the same key
            // replaces the old entry entirely.
            DataOutputStream out = new DataOutputStream(new FileOutputStream(fileOf(key)));
            try {
                out.writeLong(expireAt);
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                // A file shorter than 8 bytes throws EOFException here, which the catch turns into
                // null.
                long expireAt = in.readLong();
                if (expireAt != 0 && System.currentTimeMillis() > expireAt) {
                    // Closed before delete so the file is not held open; the second close in
                    // finally has no further effect.
                    in.close();
                    file.delete();
                    return null;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Copies everything after the expiry header in 8 KB chunks until end of file.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File fileOf(String key) {
        try {
            // The digest is printed as 32 lowercase hex digits with leading zeros, so any key maps
            // to a fixed-length name within cacheDir.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            // Used only if MD5 is unavailable; distinct keys with equal hashCode then share one
            // file.
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }
}
