// Stand-in for the mini-game container's storage cleaner: drops the container's temporary files
// (the cache folder's mgc directory) left from earlier runs.
package com.meituan.android.mgc.utils;

import android.content.Context;

import java.io.File;

public final class StorageCleaner {
    public static final String TEMP_DIR = "mgc";

    private StorageCleaner() {
    }

    public static void clear(Context context) {
        delete(new File(context.getCacheDir(), TEMP_DIR));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
