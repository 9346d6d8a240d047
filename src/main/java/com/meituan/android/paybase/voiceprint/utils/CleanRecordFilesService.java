/*
 * Clears the voice_record folder under the app's cache directory on an IntentService worker thread
 * and ignores whatever the incoming Intent carries. onHandleIntent builds that path and passes it
 * to deleteRecursively. deleteRecursively walks the tree depth first, so files go before the
 * folders that hold them. Failures are not reported: delete results are not checked and any
 * exception is only printed, so a run can leave files behind.
 */
package com.meituan.android.paybase.voiceprint.utils;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class CleanRecordFilesService extends IntentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CleanRecordFilesService() {
        // Names the worker thread that IntentService creates to run onHandleIntent.
        super("CleanRecordFilesCache");
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a7294ed162274e2d0738db1d67bad71f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a7294ed162274e2d0738db1d67bad71f", new Class[0], Void.TYPE);
        }
    }

    @MTPaySuppressFBWarnings
    private void deleteRecursively(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, changeQuickRedirect, false, "32505aee5bbfd99949ac20e689bf3829", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, changeQuickRedirect, false, "32505aee5bbfd99949ac20e689bf3829", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    // listFiles() returns null when a directory cannot be read; no children are
                    // visited then, and the directory itself is kept.
                    if (listFiles != null) {
                        for (File child : listFiles) {
                            deleteRecursively(child.getAbsolutePath());
                        }
                    }
                }
                // A directory is only removed once it is empty
                if (!file.isDirectory()) {
                    file.delete();
                } else if (file.listFiles() != null && file.listFiles().length == 0) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "1a02e30862de26504365c74811b5e312", 4611686018427387904L, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "1a02e30862de26504365c74811b5e312", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        // Every intent triggers the same full cleanup, and the voice_record folder itself is
        // removed too once it is empty.
        deleteRecursively(new File(getCacheDir(), "voice_record").toString());
    }
}
