/*
 * Appends encrypted log records to files inside a per-process directory, rotating and pruning
 * those files. storeResult serializes writers on currentLock and picks the file to write. That
 * file is the cached last-written file if it still exists, otherwise the file with the largest
 * numeric name. A fresh file named by the current time is opened when the item counter or the size
 * limit is reached. After a new file is created, keepLatest30File uses findOldFiles to delete the
 * oldest names beyond 30. FileItemCounter keeps the number of records in the current file in
 * shared preferences, so the count survives restarts.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.IOException;

public class LocalLogRepo {
    private static final String TAG = "Alog Local";
    /**
     * Holds the file last written and is reused while it still exists, which avoids listing the
     * directory on every write. It is set only after a write.
     */
    private static volatile File lastWriteFile = null;
    /**
     * 512 KiB, which is 524288 bytes.
     */
    public static final long SINGLE_FILE_MAX_SIZE = 512*1024;
    public static final int MAX_ITEM_NUM_IN_ONE_FILE = 1000;
    public static final int MAX_LOCAL_RESULT_FILE_COUNT = 30;
    public static Object currentLock = new Object();
    public static final String LOG_STORE_DIR = "locate_Alog_dir";

    /**
     * Falls back to the file with the largest numeric name, since files are named by their
     * creation time in milliseconds. It returns null for an empty or unreadable directory, and a
     * null result forces a new file.
     */
    private static File findLatestFile(File dir) {
        File latestFile = null;
        long l = 0L;
        if (lastWriteFile != null && lastWriteFile.exists()) {
            latestFile = lastWriteFile;
        } else {
            File[] dirFiles = dir.listFiles();
            if (dirFiles != null && dirFiles.length != 0) {
                for (File dirFile : dirFiles) {
                    if (Long.valueOf(dirFile.getName()) <= l) {
                        continue;
                    }
                    latestFile = dirFile;
                    l = Long.valueOf(dirFile.getName());
                }
            }


        }

        return latestFile;

    }

    // Moves the delcount oldest files (by timestamp name) to the front and returns them.
    private static File[] findOldFiles(File[] files, int delcount) {
        // A partial selection sort: each pass swaps the smallest remaining name into slot k, so
        // only the first delcount slots end up sorted. The caller's array is reordered in place.
        // Example: 33 files give a delcount of 3, and the three oldest land in slots 0 to 2.
        for (int k = 0; k < delcount; k++) {
            for (int j = k + 1; j < files.length; j++) {
                if (Long.valueOf(files[j].getName()) < Long.valueOf(files[k].getName())) {
                    File temp = files[j];
                    files[j] = files[k];
                    files[k] = temp;
                }
            }
        }
        File[] oldFiles = new File[delcount];
        for (int i = 0; i < delcount; i++) {
            oldFiles[i] = files[i];
        }

        return oldFiles;
    }

    public static File getStoreParentDirObj(Context context) {
        return new File(context.getFilesDir(), LOG_STORE_DIR + "/ " + ProcessInfoProvider.getInstance(context).getDirSafeProcessName() + "/");

    }

    /**
     * A new file is needed when either argument is null, the file is missing, the item counter has
     * reached 1000, or the file is larger than 512 KiB. A file exactly at the size limit is still
     * reused, so one more write can push it past the limit.
     */
    private static boolean isNeedNewRecordFile(Context context, File file) {
        boolean localFile = true;
        if (context == null || file == null) {
            localFile = true;
        } else {

            if (FileItemCounter.getCount(context) < MAX_ITEM_NUM_IN_ONE_FILE && file.exists() && (!file.exists() || file.length() <= SINGLE_FILE_MAX_SIZE)) {
                localFile = false;
            }
        }
        return localFile;
    }

    /**
     * This runs right after a new file is created, so that file counts toward the 30. Because it
     * has the newest name, it is never among those deleted.
     */
    private static void keepLatest30File(Context context) {
        File following = getStoreParentDirObj(context);
        if (following.exists()) {
            File[] files = following.listFiles();
            if (files != null && files.length > MAX_LOCAL_RESULT_FILE_COUNT) {
                File[] droplist = findOldFiles(files, files.length - MAX_LOCAL_RESULT_FILE_COUNT);
                if (droplist != null && droplist.length != 0) {
                    for (File thiscar : droplist) {
                        LogUtils.d("delete" + thiscar.getName() + "because local file too much");
                        thiscar.delete();
                    }
                }
            }
        }
    }

    public static void storeResult(Context context, String content) {
        if (TextUtils.isEmpty(content)) {
            LogUtils.d("content is empty!,not write");
        } else {
            synchronized (currentLock) {
                File dir = getStoreParentDirObj(context);
                if (!dir.exists() || !dir.isDirectory()) {
                    dir.mkdirs();
                }
                if (dir.exists()) {
                    File writeFile = findLatestFile(dir);
                    if (LocalLogRepo.isNeedNewRecordFile(context, writeFile)) {
                        // The counter restarts at 1, not 0, and rises after each write. A file
                        // therefore holds at most 999 records: after 999 writes the counter reads
                        // 1000 and the next call opens a new file.
                        FileItemCounter.resetCount(context);
                        // The name is the current time in milliseconds, which is the value
                        // findLatestFile and findOldFiles compare.
                        writeFile = new File(dir, String.valueOf(System.currentTimeMillis()));
                        try {
                            writeFile.createNewFile();
                            keepLatest30File(context);
                            LogUtils.d("create new file:" + writeFile.getName() + " ok");
                        } catch (IOException e) {
                            LogUtils.d("create new file:" + writeFile.getName() + " failed.so write in failed");
                            // The content is dropped, although the counter has already been reset.
                            return;
                        }
                    }
                    // If encryption returns null, nothing is written and the counter is not
                    // raised. A file just created stays empty, and because it has the newest name
                    // it is picked again on the next call.
                    byte[] res = FileUtils.encryptStr(content);
                    if (res != null) {
                        FileUtils.writeFile(writeFile, res);
                        LogUtils.d("write result to" + writeFile.getName() + "OK,size:" + content.length());
                        FileItemCounter.increaseCount(context);
                        lastWriteFile = writeFile;

                    }


                }
            }
        }
    }

    /**
     * Stores the record count of the current file under the alog_item_count preference. A missing
     * entry reads as 1, the same value that resetCount writes.
     */
    private static class FileItemCounter {
        public static final String SHARF_KEY_ITEM_NUM_IN_ONE_FILE = "alog_item_count";

        public static int getCount(Context context) {
            return ConfigCenter.getConfigSharePreference(context).getInt("alog_item_count", 1);
        }

        public static void increaseCount(Context context) {
            SharedPreferences preferences = ConfigCenter.getConfigSharePreference(context);
            int count = 1 + preferences.getInt("alog_item_count", 1);
            preferences.edit().putInt("alog_item_count", count).apply();

        }

        private static void resetCount(Context context) {
            ConfigCenter.getConfigSharePreference(context).edit().putInt("alog_item_count", 1).apply();
        }
    }
}
