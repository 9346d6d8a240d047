package com.meituan.android.phoenix.atom.repository.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.singleton.ApplicationSingleton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The disk layer of the repository caches: strings kept one file a key under the app's cache
 * folder, each with its absolute expiry in epoch milliseconds (-1 for none). An expired entry reads
 * as missing and is deleted.
 */
public final class DiskCache {
    public static volatile DiskCache defaultCache;

    public final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache getDefault() {
        if (defaultCache == null) {
            synchronized (DiskCache.class) {
                if (defaultCache == null) {
                    Context context = ApplicationSingleton.getInstance();
                    defaultCache = new DiskCache(new File(context.getCacheDir(), "phx_disk_cache"));
                }
            }
        }
        return defaultCache;
    }

    public static DiskCache getInstance() {
        return getDefault();
    }

    /**
     * Null when the key is missing, expired or unreadable.
     */
    public synchronized String getString(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            String content = read(file);
            int newline = content.indexOf('\n');
            long expiresAt = Long.parseLong(content.substring(0, newline));
            if (expiresAt != -1 && expiresAt < System.currentTimeMillis()) {
                file.delete();
                return null;
            }
            return content.substring(newline + 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * ttl in milliseconds; a negative ttl never expires. Null values are refused.
     */
    public synchronized boolean putString(String key, String value, long ttl) {
        if (key == null || value == null) {
            return false;
        }
        long expiresAt = ttl < 0 ? -1 : System.currentTimeMillis() + ttl;
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write((expiresAt + "\n" + value).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stores the object as JSON with no expiry, so getString gives back its JSON.
     */
    public boolean save(String key, Object value) {
        return value != null && putString(key, new Gson().toJson(value), -1);
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public final File file(String key) {
        StringBuilder name = new StringBuilder();
        for (byte b : key.getBytes(StandardCharsets.UTF_8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    public static String read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        }
    }
}
