// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its file helper
package com.sankuai.waimai.alita.core.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }
}
