package com.meituan.android.paybase.idcard;

import android.app.IntentService;
import android.content.Intent;

import java.io.File;

/**
 * Deletes the ID card photos the flow left in the cache (cacheDir/ocr) on its worker thread once
 * the card sample page finishes.
 */
public class CleanOcrCacheService extends IntentService {
    public static final String CACHE_DIR = "ocr";

    public CleanOcrCacheService() {
        super("CleanOcrCache");
    }

    public static File cacheDir(android.content.Context context) {
        return new File(context.getCacheDir(), CACHE_DIR);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        deleteRecursively(cacheDir(this));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
