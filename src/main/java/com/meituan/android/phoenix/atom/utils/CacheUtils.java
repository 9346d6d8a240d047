/*
 * Measures and clears an app's cache. getCacheSize adds up file lengths under the internal cache
 * directory, and also under the external cache directory when external storage is mounted, then
 * passes the byte count to formatSize for display. clearAppCache deletes those same directories
 * through the recursive deleteDirectory. Under the same mounted check it also drops two WebView
 * database files. deleteFileTree is a separate recursive walk that removes only files. Every
 * method first asks PatchProxy whether a replacement is registered for it; if one is, the call
 * returns through accessDispatch and the method's own body does not run.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.math.BigDecimal;

public final class CacheUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void clearAppCache(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1519408)) {
      PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1519408);
      return;
    }
    deleteDirectory(context.getCacheDir());
    // The internal cache is deleted whatever the storage state. The external cache and the two
    // databases are removed only when external storage reports MEDIA_MOUNTED. The boolean from
    // deleteDirectory is ignored, so a partial delete is not reported to the caller.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      CacheUtils.deleteDirectory(context.getExternalCacheDir());
      context.deleteDatabase("webview.db");
      context.deleteDatabase("webviewCache.db");
    }

  }

  public static void deleteFileTree(File file) {
    if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 1634015)) {
      PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 1634015);
      return;
    }
    // Regular files are deleted. A directory has each child visited recursively, so files at every
    // depth are removed while the directory entries themselves remain. A path that is neither a
    // file nor a directory, such as one that does not exist, is ignored.
    if (file.isFile()) {
      file.delete();
      return;
    }
    if (file.isDirectory()) {
      File[] childFiles = file.listFiles();
      // listFiles returns null when a directory cannot be read, and that case is treated as having
      // nothing to delete.
      if (childFiles == null) {
        return;
      }
      for (File childFile : childFiles) {
        deleteFileTree(childFile);
      }
      return;
    }
  }

  public static boolean deleteDirectory(File dir) {
    if (PatchProxy.isSupport(new Object[]{dir}, null, changeQuickRedirect, 3112143)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{dir}, null, changeQuickRedirect, 3112143);
    }
    // A null directory gives false. A directory is emptied depth-first before it is deleted,
    // because File.delete fails on a non-empty directory. The first child that cannot be removed
    // stops the walk and returns false, leaving its later siblings in place.
    if (dir == null) {
      return false;
    }
    if (dir.isDirectory()) {
      String[] children = dir.list();
      if (children == null || children.length == 0) {
        return dir.delete();
      }
      for (int i = 0; i < children.length; i++) {
        boolean success = deleteDirectory(new File(dir, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    // This line is reached for plain files and for directories whose children were all deleted.
    // The result is the outcome of deleting this one entry.
    return dir.delete();
  }


  public static long getFolderSize(File file) throws Exception {
    if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 12446779)) {
      return (long) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 12446779);
    }
    long size = 0;
    try {
      // Recurses into subdirectories and adds the length of each file found. Any exception,
      // including the null listing from a missing or unreadable directory, is printed and the
      // total gathered so far is returned instead of being rethrown.
      File[] fileList = file.listFiles();
      for (int i = 0; i < fileList.length; i++) {
        if (fileList[i].isDirectory()) {
          size = size + getFolderSize(fileList[i]);
        } else {
          size = size + fileList[i].length();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }


  public static String getCacheSize(Context context) {
    if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1282716)) {
      return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1282716);
    }
    long fileSize = 0;
    try {
      fileSize = getFolderSize(context.getCacheDir());
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        fileSize = fileSize + getFolderSize(context.getExternalCacheDir());
      }

    } catch (Exception e) {
      // Any exception that reaches this point resets the size to 0 rather than reporting a partial
      // sum.
      fileSize = 0;
    }

    return formatSize((double) fileSize);
  }


  public static String formatSize(double size) {
    if (PatchProxy.isSupport(new Object[]{size}, null, changeQuickRedirect, 11954350)) {
      return (String) PatchProxy.accessDispatch(new Object[]{size}, null, changeQuickRedirect, 11954350);
    }
    // Divides by 1024 at each step and formats at the first unit whose next division falls below
    // 1, rounding half-up to two decimals. Example: 1536 bytes gives 1.5 KB and about 0.0015 MB,
    // so the result is "1.50KB". By contrast, 500 bytes stays in the byte branch and prints as the
    // raw double "500.0B".
    double kiloByte = size / 1024;
    if (kiloByte < 1) {
      return size + "B";
    }

    double megaByte = kiloByte / 1024;
    if (megaByte < 1) {
      // Building the BigDecimal from Double.toString gives it the short decimal form of the
      // double, so rounding works on those printed digits.
      BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
      return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
          .toPlainString() + "KB";
    }

    double gigaByte = megaByte / 1024;
    if (gigaByte < 1) {
      BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
      return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
          .toPlainString() + "MB";
    }

    double teraBytes = gigaByte / 1024;
    if (teraBytes < 1) {
      BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
      return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
          .toPlainString() + "GB";
    }
    BigDecimal result4 = new BigDecimal(teraBytes);
    return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
        + "TB";
  }
}
