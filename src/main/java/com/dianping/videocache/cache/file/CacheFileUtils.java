package com.dianping.videocache.cache.file;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers for the video cache's folder.
 */
public final class CacheFileUtils {
    private CacheFileUtils() {
    }

    /** The files directly in the folder, empty when it is missing. */
    public static List<File> listCacheFiles(File root) {
        File[] files = root == null ? null : root.listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }
}
