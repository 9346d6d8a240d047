package com.meituan.android.mrn.utils;

import java.io.File;

/**
 * The container's file helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }
}
