/*
 * Shows a share result message as a snackbar on the activity it is bound to. activityRef must be
 * set before the receiver is registered. The receiver unregisters itself from
 * LocalBroadcastManager on the first broadcast that finds a live activity, so it reacts at most
 * once.
 */
package com.sankuai.android.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;

import com.sankuai.android.share.util.DisplayUtils;
import com.sankuai.meituan.android.ui.widget.SnackbarToast;

import java.lang.ref.WeakReference;

public class ShareBroadcastReceiver extends BroadcastReceiver {
    public WeakReference<Activity> activityRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unregisters before reading the intent, so a null intent or empty message still uses up
        // the receiver.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        if (intent == null)
            return;
        String message = intent.hasExtra("message") ? intent.getStringExtra("message") : "";
        boolean showBottom = intent.hasExtra("showBottom") && intent.getBooleanExtra("showBottom", false);
        if (TextUtils.isEmpty(message))
            return;

        SnackbarToast toast = new SnackbarToast(activity, message, -1);
        // With showBottom it sits 50 dp above the bottom edge, centred horizontally; otherwise it
        // is centred on screen with no margin.
        toast.setGravity(showBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER).setMargins(0, 0, 0, showBottom ? DisplayUtils.dp2px(activity, 50) : 0).show();
    }
}
