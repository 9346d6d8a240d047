/*
 * Copies a local file that a share source string points to into a fresh file in a subdirectory of
 * the app cache. getShareTempFile works out the source path and extension from one of three source
 * forms, empties the target directory through clearDirectory, then copies with copyFile. Any
 * exception inside getShareTempFile is caught and turned into null.
 */
package com.meituan.phoenix.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;

public final class FileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when the source is an existing regular file and the whole copy ends
     * without an IOException. A missing source returns false without touching the target. Missing
     * parent directories of the target are created first.
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        Object[] objArr = {sourcePath, targetPath};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3675379)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3675379)).booleanValue();
        }
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);
        if (sourceFile.exists() && sourceFile.isFile()) {
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            // Try-with-resources closes both streams on failure as well, and an existing target
            // file is overwritten.
            try (FileInputStream fileInputStream = new FileInputStream(sourceFile);
                 FileOutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Deletes each direct child with File.delete and ignores the result, so a non-empty child
     * directory stays and the directory itself is kept. A missing path or a plain file does
     * nothing.
     */
    public static void clearDirectory(Context context, String dirPath) {
        Object[] objArr = {context, dirPath};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3034399)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3034399);
            return;
        }
        try {
            File file = new File(dirPath);
            if (file.exists() && file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    for (File child : listFiles) {
                        child.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the copied file, or null when the source is empty, the copy fails or anything
     * throws. The extension is the text after the last dot, and jpg is used when there is no dot,
     * so /data/x/a.png gives png and /data/x/photo gives jpg. The current time in milliseconds
     * goes into the name.
     */
    public static File getShareTempFile(Context context, String source, String dirName) {
        String[] parts;
        Object[] objArr = {context, source, dirName};
        ChangeQuickRedirect changeQuickRedirect = FileUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8857272)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8857272);
        }
        try {
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            if (source.startsWith("file:")) {
                parts = Uri.parse(source).getPath().split("\\.");
            } else if (source.startsWith("knb-media")) {
                // The knb-media form carries the real location, URL-encoded, in its url query
                // parameter, and the decoded value supplies the extension.
                parts = URLDecoder.decode(Uri.parse(source).getQueryParameter("url"), "UTF-8").split("\\.");
            } else {
                parts = source.split("\\.");
            }
            String extension = (parts == null || parts.length <= 1) ? "jpg" : parts[parts.length - 1];
            String dirPath = context.getCacheDir() + "/" + dirName;
            String targetPath = dirPath + "/shareTemp" + System.currentTimeMillis() + "." + extension;
            // Emptying the directory first removes earlier temp files before the new one is
            // written.
            clearDirectory(context, dirPath);
            if (source.startsWith("file:")) {
                if (copyFile(Uri.parse(source).getPath(), targetPath)) {
                    return new File(targetPath);
                }
            } else if (source.startsWith("knb-media:")) {
                String queryParameter = Uri.parse(source).getQueryParameter("url");
                String sourcePath = URLDecoder.decode(queryParameter, "UTF-8");
                // A content URI is not a file path, so MediaPickerUtils resolves it to one; the
                // test and the parse use the undecoded parameter.
                if (queryParameter.contains("content://")) {
                    sourcePath = MediaPickerUtils.getPathFromUri(context, Uri.parse(queryParameter));
                }
                if (copyFile(sourcePath, targetPath)) {
                    return new File(targetPath);
                }
            } else if (copyFile(source, targetPath)) {
                return new File(targetPath);
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
