package lib.diskcache;

import android.content.Context;

import com.brimero.chinacomic.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Disk cache of downloaded files: each entry is a key (DiskCacheUtils.hashKey of the url) with
 * values 0..n, stored as the files "key.n" in one directory. An Editor writes "key.n.tmp" files
 * and commit renames them, so a Snapshot only ever sees complete values. Every instance opened on
 * a context uses the same directory, so entries written through one are read through another.
 */
public class DiskCache {

    private static final String DIRECTORY_NAME = "disk_cache";

    private final File directory;
    private final Set<String> editing = new HashSet<>();

    public DiskCache(Context context) {
        this.directory = new File(StorageUtils.getCacheDirectory(context), DIRECTORY_NAME);
        if (!directory.exists()) {
            directory.mkdirs();
        }
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    /**
     * 读取缓存，没有时返回null
     */
    public Snapshot get(String key) {
        if (!valueFile(key, 0).exists()) {
            return null;
        }
        return new Snapshot(key);
    }

    /**
     * 写入缓存，同一key正在写入时返回null
     */
    public Editor edit(String key) {
        synchronized (editing) {
            if (!editing.add(key)) {
                return null;
            }
        }
        return new Editor(key);
    }

    public class Snapshot {
        private final String key;
        private final List<InputStream> streams = new ArrayList<>();

        private Snapshot(String key) {
            this.key = key;
        }

        public InputStream getInputStream(int index) throws IOException {
            InputStream in = new FileInputStream(valueFile(key, index));
            streams.add(in);
            return in;
        }

        public void close() {
            for (InputStream in : streams) {
                try {
                    in.close();
                } catch (IOException e) {
                    /*ignore */
                }
            }
            streams.clear();
        }
    }

    public class Editor {
        private final String key;
        private final List<File> tempFiles = new ArrayList<>();
        private final List<OutputStream> streams = new ArrayList<>();

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            File temp = new File(directory, key + "." + index + ".tmp");
            tempFiles.add(temp);
            OutputStream out = new FileOutputStream(temp);
            streams.add(out);
            return out;
        }

        /**
         * 写入完成：临时文件换成正式文件
         */
        public void commit() throws IOException {
            try {
                closeStreams();
                for (File temp : tempFiles) {
                    String name = temp.getName();
                    File target = new File(directory, name.substring(0, name.length() - ".tmp".length()));
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        throw new IOException("cannot commit " + target);
                    }
                }
            } finally {
                finish();
            }
        }

        /**
         * 放弃写入：删除临时文件
         */
        public void abort() {
            closeStreams();
            for (File temp : tempFiles) {
                temp.delete();
            }
            finish();
        }

        private void closeStreams() {
            for (OutputStream out : streams) {
                try {
                    out.close();
                } catch (IOException e) {
                    /*ignore */
                }
            }
            streams.clear();
        }

        private void finish() {
            synchronized (editing) {
                editing.remove(key);
            }
        }
    }
}
