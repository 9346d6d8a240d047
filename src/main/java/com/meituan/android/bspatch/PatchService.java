/*
 * Applies a binary patch on the IntentService worker thread. For the PATCH action it reads the
 * old, new and patch file paths and an optional ResultReceiver from the intent extras, then calls
 * Bspatch.patch. The receiver gets the new file path on success or the exception text on failure,
 * with the other value null. At each of its two stages, it first asks PatchProxy whether
 * changeQuickRedirect supports the call and, if so, hands the arguments there instead.
 */
package com.meituan.android.bspatch;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PatchService extends IntentService {
    /**
     * When this is set and PatchProxy reports support, calls are dispatched through it instead of
     * running the code below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchService() {
        super("PatchService");
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 5582)) {
            PatchProxy.accessDispatchVoid(new Object[]{intent}, this, changeQuickRedirect, false, 5582);
        } else if (intent != null && "com.meituan.android.bspatch.action.PATCH".equals(intent.getAction())) {
            // Extras that are absent come back as null.
            String oldFile = intent.getStringExtra("com.meituan.android.bspatch.extra.OLD_FILE");
            String newFile = intent.getStringExtra("com.meituan.android.bspatch.extra.NEW_FILE");
            String patchFile = intent.getStringExtra("com.meituan.android.bspatch.extra.PATCH_FILE");
            ResultReceiver resultReceiver = (ResultReceiver) intent.getParcelableExtra("com.meituan.android.bspatch.extra.RESULTRECEIVER");
            if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{oldFile, newFile, patchFile, resultReceiver}, this, changeQuickRedirect, false, 5583)) {
                String resultFile = null;
                String exception = null;
                try {
                    new Bspatch().patch(oldFile, newFile, patchFile);
                    resultFile = newFile;
                } catch (Throwable th) {
                    exception = th.toString();
                } finally {
                    // Sending from finally means the receiver hears back after success and after
                    // any Throwable, including errors thrown from native code.
                    if (resultReceiver != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("com.meituan.android.bspatch.result.NEWFILE", resultFile);
                        bundle.putString("com.meituan.android.bspatch.result.EXCEPTION", exception);
                        // The result code is always 0; callers tell success from failure by which
                        // bundle value is non-null.
                        resultReceiver.send(0, bundle);
                    }
                }
            } else {
                PatchProxy.accessDispatchVoid(new Object[]{oldFile, newFile, patchFile, resultReceiver}, this, changeQuickRedirect, false, 5583);
            }
        }
    }
}
