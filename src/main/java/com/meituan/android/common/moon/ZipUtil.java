package com.meituan.android.common.moon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a file for upload.
 */
public class ZipUtil {

    /** Writes the file at srcPath, under its own name, into a new zip at zipPath; false if that fails. */
    public static boolean compress(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.isFile()) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
             InputStream in = new FileInputStream(src)) {
            out.putNextEntry(new ZipEntry(src.getName()));
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.closeEntry();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
