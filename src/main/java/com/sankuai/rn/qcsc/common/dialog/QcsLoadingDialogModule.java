/*
 * Shows and hides a single loading dialog for JavaScript, tracked in mCurrentDialog. Both show and
 * dismiss post their work to the main looper. Because show calls dismiss first, the dismiss
 * runnable is queued ahead of the new dialog, so an earlier dialog is closed before the reference
 * is replaced. Activity liveness is checked on the calling thread and again inside the posted
 * runnable, since the activity can go away between posting and running.
 */
package com.sankuai.rn.qcsc.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.qcs.uicomponents.widgets.progressbar.LoadingDialog;
import com.sankuai.rn.qcsc.fast.utils.ActivityUtils;

public class QcsLoadingDialogModule extends ReactContextBaseJavaModule {

    public LoadingDialog mCurrentDialog;

    public QcsLoadingDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "QcscLoadingDialog";
    }

    @ReactMethod
    public void show(final String message) {
        if (!ActivityUtils.isActivityAlive(getCurrentActivity())) {
            return;
        }
        dismiss();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActivityAlive(getCurrentActivity())) {
                    // Overwrites the reference; any earlier dialog was handled by the dismiss
                    // runnable queued just before this one.
                    mCurrentDialog = new LoadingDialog(getCurrentActivity());
                    mCurrentDialog.show(message);
                }
            }
        });
    }

    @ReactMethod
    public void dismiss() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Nothing to do when no dialog was ever shown or it is already hidden.
                if (mCurrentDialog == null || !mCurrentDialog.isShowing()) {
                    return;
                }
                Context context = mCurrentDialog.getContext();
                Context baseContext = null;
                if (context != null) {
                    // The cast needs the dialog's context to be a ContextWrapper; its base context
                    // shows whether the dialog belongs to an activity.
                    baseContext = ((ContextWrapper) context).getBaseContext();
                }
                if (baseContext == null) {
                    return;
                }
                // Dialogs owned by an activity are only dismissed while that activity is still alive
                if (baseContext instanceof Activity) {
                    if (ActivityUtils.isActivityAlive((Activity) baseContext)) {
                        mCurrentDialog.dismiss();
                    }
                } else {
                    // A non-activity context has no lifecycle to check, so the dialog is dismissed
                    // directly.
                    mCurrentDialog.dismiss();
                }
            }
        });
    }
}
