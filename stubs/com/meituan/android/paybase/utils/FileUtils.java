package com.meituan.android.paybase.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// Stands in for the payment SDK's file helpers: a file's bytes as Base64 for an upload's body.
public final class FileUtils {
    private FileUtils() {
    }

    /** The file's bytes as Base64 (no line breaks). */
    public static String fileToBase64(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }

    /** The same, for the voice print uploads. */
    public static String encodeFile(String path) throws IOException {
        return fileToBase64(path);
    }
}
