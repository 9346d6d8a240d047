// Stand-in for the common utils library: reads a text file.
package com.sankuai.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileReadUtils {
    private FileReadUtils() {
    }

    /** The file's text (UTF-8), or null when it can't be read; a relative path is under the app's files. */
    public static String readFile(Context context, String path) {
        File file = new File(path);
        if (!file.isAbsolute() && context != null) {
            file = new File(context.getFilesDir(), path);
        }
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return new String(IoUtils.readBytes(in), "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
