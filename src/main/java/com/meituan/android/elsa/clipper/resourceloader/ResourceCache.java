/*
 * Maps URLs to files in a disk LRU cache shared by the whole process. A lazily created singleton
 * opens the cache in an external storage directory, and each URL is keyed by the hex MD5 of its
 * bytes. getCachedFilePath only looks up an existing entry and never downloads. If the cache could
 * not be opened, every lookup returns an empty string.
 */
package com.meituan.android.elsa.clipper.resourceloader;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.elsa.constants.ElsaConstants;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ResourceCache{
    public com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache lruCache;

    public static volatile ResourceCache instance;

    public ResourceCache(Context context) {
        File cacheDir = CIPStorageCenter.requestExternalFilePath(context, ElsaConstants.CIP_CHANNEL, "lrucache");
        try {
            // Opens the cache with version 1, one value file per entry and a size limit of
            // 1024*1024*1024 = 1,073,741,824 bytes; on IOException lruCache stays null and
            // getLruCache returns null.
            lruCache = com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.open(cacheDir, 1, 1,
                1024 * 1024 * 1024);
        } catch (IOException e) {
            ElsaLogger.reportError("ElsaClipper_", "DiskLruCacheDelegate",
                "DiskLruCacheDelegate create lru cache failed: " + e.getLocalizedMessage(), true);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Each byte is masked with 0xff to get 0..255 and padded to two hex digits, e.g. byte -1
        // gives "ff" and byte 10 gives "a", padded to "0a", so the output is twice the input
        // length.
        for (int i = 0; i < bytes.length; ++i) {
            String x = Integer.toHexString(((int)bytes[i]) & 0xff);
            if (x.length() == 1) {
                sb.append('0');
            }
            sb.append(x);
        }

        return sb.toString();
    }

    public static String md5(String input) {
        String result;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the key depends on it for non-ASCII
            // URLs.
            digest.update(input.getBytes());
            result = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the key falls back to the decimal hashCode, which has a
            // different form from the 32-character hex digest.
            result = String.valueOf(input.hashCode());
        }

        return result;
    }

    /**
     * Double-checked locking on the volatile instance; only the first caller's context is used to
     * open the cache.
     */
    public static com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache getLruCache(Context context){
        if (instance == null) {
            synchronized (ResourceCache.class) {
                if (instance == null) {
                    instance = new ResourceCache(context);
                }
            }
        }
        return instance.lruCache;
    }

    /**
     * Returns "" when the cache is unavailable, no entry exists, its file is gone, or the lookup
     * throws IOException.
     */
    public static String getCachedFilePath(Context context, String url) {
        String key = md5(url);
        try {
            com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache diskLruCache = getLruCache(context);
            if (diskLruCache == null) {
                return "";
            }

            com.meituan.android.elsa.clipper.resourceloader.lrucache.DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
            if (snapshot != null) {
                if (snapshot.getFile(0).exists()) {
                    return snapshot.getFile(0).getAbsolutePath();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }
}
