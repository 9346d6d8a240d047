/*
 * Streams each entry of an archive into a folder, checking every entry's resolved path first and
 * stopping at the first one that lands outside it.
 */
package com.meituan.android.mrn.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the container's bundle archives.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** Unpacks the archive into the folder; false when it can't be read or an entry would leave it. */
    public static boolean unzip(File zip, File outputDir) {
        try (InputStream file = new FileInputStream(zip); ZipInputStream in = new ZipInputStream(file)) {
            // The trailing separator makes the prefix test cover the whole folder: with outputDir
            // /data/b, an entry "../bb/x" resolves to /data/bb/x, which starts with /data/b but
            // not with /data/b/.
            String root = outputDir.getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File target = new File(outputDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    // Entries written before this one stay on disk.
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Creates the parent folders that an archive may leave without their own directory
                // entry.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
