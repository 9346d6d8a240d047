/*
 * Broadcast receiver that finishes the Activity passed to its constructor on every broadcast it
 * receives, holding that Activity only through a weak reference.
 */
package com.meituan.android.qcsc.cab.im.meituanimpl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class CloseImPageReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak so that a registered receiver does not keep a destroyed Activity in memory; get()
     * returns null once the Activity has been collected.
     */
    public WeakReference<Activity> activityRef;

    public CloseImPageReceiver(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3086947)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3086947);
            return;
        }
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, 1667407)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, 1667407);
            return;
        }
        // The Activity may already have been collected, in which case the broadcast is ignored.
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
