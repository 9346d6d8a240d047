/*
 * Activity helpers for pay pages: one reports whether an activity is gone or going away, and the
 * other turns on the up button of an AppCompat action bar.
 */
package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;

import com.meituan.android.paybase.activity.PayBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives true for a null or finishing activity, and for a PayBaseActivity also when
     * isActivityDestroyed is true; any other live activity gives false.
     */
    public static boolean isActivityInvalid(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11099456)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, redirect, 11099456)).booleanValue();
        }
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // A plain Activity has no destroyed flag here, so it counts as valid once it is non-null
        // and not finishing.
        if (!(activity instanceof PayBaseActivity) || !((PayBaseActivity) activity).isActivityDestroyed()) {
            return false;
        }
        return true;
    }

    /** Sets a pay page's action bar up: its up button goes back. */
    public static void setup(android.support.v7.app.AppCompatActivity activity) {
        // An activity without a support action bar is left unchanged.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
