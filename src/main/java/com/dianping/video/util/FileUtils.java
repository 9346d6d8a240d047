/*
 * Path-based helpers that report failure as false instead of throwing, and treat an empty or null
 * path as absent. copyFile checks its source with isFileExist and streams it in 8 KB chunks, while
 * writeBytes first creates any missing parent folders.
 */
package com.dianping.video.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File checks and copies for the video module.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Unlike exists, this gives false when a directory is at the path.
     */
    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean copyFile(String from, String to) {
        if (!isFileExist(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Writes the bytes to the file, making its folder; false when anything fails. */
    public static boolean writeBytes(File file, byte[] bytes) {
        if (file == null || bytes == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // Its result is not checked; if the folder is still missing, the stream fails and the
            // method returns false.
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
