// Stand-in for the clipper SDK's file helper: copy, create, delete files and folders.
package com.meituan.android.elsa.clipper.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean copyFile(File from, File to) {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The file at a path, made with its folders when missing; null when it cannot be. */
    public static File createFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** A folder under another, made when missing; null when it cannot be. */
    public static File createSubDir(File parent, String name) {
        if (parent == null || name == null) {
            return null;
        }
        File dir = new File(parent, name);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /** Deletes a file or a folder with what it holds. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes each path; true when all of them are gone. */
    public static boolean deleteFiles(List<String> paths) {
        boolean all = true;
        for (String path : paths) {
            all &= deleteFile(path);
        }
        return all;
    }
}
