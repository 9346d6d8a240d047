// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its file helper, handed on to the common utils one
package com.sankuai.waimai.alita.core.utils;

import java.io.File;

public class FileUtils {
    public static boolean deleteRecursively(File file) {
        return com.sankuai.common.utils.FileUtils.delete(file);
    }
}
