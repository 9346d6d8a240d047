// Stand-in for the storage-upload SDK's helpers (mss, for the developer switches page): its file helpers
package com.meituan.android.mss.utils;

import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {
    public static String getContentType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "application/octet-stream" : type;
    }

    public static byte[] computeMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                md5.update(buffer, 0, n);
            }
            return md5.digest();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /** A digest as the Content-MD5 header carries it (Base64). */
    public static String encodeDigest(byte[] digest) {
        return Base64.encodeToString(digest, Base64.NO_WRAP);
    }
}
