/*
 * Writes a heap dump of the app to one fixed file in the app's external files directory, and later
 * uploads that file and reports the resulting link or error. Both steps return early unless the
 * dump-memory-enabled preference is set. dump runs on the caller's thread, while report does its
 * work on a new thread and only uploads on Wi-Fi. After a successful upload the file is deleted
 * and both the flag and the stored id are cleared, so report has nothing to send until the flag is
 * set and dump runs again.
 */
package com.meituan.android.common.holmes.scanner;

import android.os.Debug;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.HolmesPreferences;
import com.meituan.android.common.holmes.Reporter;
import com.meituan.android.common.holmes.bean.Data;
import com.meituan.android.common.moon.function.upload.ReportFile;
import com.sankuai.common.utils.NetworkUtils;

import java.io.File;

public class MemoryDump {

    /**
     * Shared by dump and report, so report uploads whatever file the last dump left behind.
     */
    private static final String DUMP_NAME = "holmes_memory.hprof";

    /**
     * 同步、使用注意
     */
    public static void dump() {
        // Every failure, including an IOException from the dump itself, is swallowed, so callers
        // never see an exception and simply get no file.
        try {
            if (Holmes.getContext() == null) {
                return;
            }
            if (!HolmesPreferences.getInstance().getDumpMemoryEnable()) {
                return;
            }
            // External storage must be mounted because the dump goes to getExternalFilesDir, which
            // can return null when it is not.
            String mediaState = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(mediaState)) {
                return;
            }
            File file = Holmes.getContext().getExternalFilesDir(null);
            if (file == null) {
                return;
            }
            // Creates the directory when it is missing; if creation fails there is nowhere to
            // write, so the dump is skipped.
            if (!file.exists() && !file.mkdirs()) {
                return;
            }
            File dumpFile = new File(file, DUMP_NAME);
            // Suspends the calling thread until the whole heap has been written, which can take a
            // long time on a large heap.
            Debug.dumpHprofData(dumpFile.getAbsolutePath());
        } catch (Throwable ignored) {

        }
    }

    public static void report() {
        if (Holmes.getContext() == null) {
            return;
        }
        if (!HolmesPreferences.getInstance().getDumpMemoryEnable()) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // When not on Wi-Fi the thread just ends and the file stays on disk for a later
                // call.
                if (NetworkUtils.isWifiConnected(Holmes.getContext())) {
                    File file = new File(Holmes.getContext().getExternalFilesDir(null), DUMP_NAME);
                    if (file.exists()) {
                        final String id = HolmesPreferences.getInstance().getDumpMemoryId();
                        // Without an id there is nothing to attach the report to, so the upload is
                        // skipped and the file is kept.
                        if (!TextUtils.isEmpty(id)) {
                            final Data data = new Data(id, "link");
                            ReportFile.reportFile(file.getAbsolutePath(), new ReportFile.CallBack() {
                                @Override
                                public void onFailed(String message) {
                                    // On failure the file, flag and id are all kept, so the next
                                    // report call on Wi-Fi tries the upload again.
                                    data.addError(message);
                                    Reporter.report(data);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    data.addLink(result);
                                    Reporter.report(data);
                                    // Deleting the file and clearing the flag and id only after a
                                    // successful upload means a failed upload never loses the
                                    // dump.
                                    file.delete();
                                    HolmesPreferences.getInstance().setDumpMemoryEnable(false);
                                    HolmesPreferences.getInstance().setDumpMemoryId("");
                                }
                            });
                        }
                    }
                }
            }
        }).start();
    }
}
