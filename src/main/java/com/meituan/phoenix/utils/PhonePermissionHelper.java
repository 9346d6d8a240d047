/*
 * Records in app storage that the phone permission was rejected.
 */
package com.meituan.phoenix.utils;

import android.app.Activity;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhonePermissionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Writes true under SP_KEY_REJECT_PHONE_PERMISSION. In debug builds nothing is written. The
     * flag is only ever set here, never cleared.
     */
    public static void markPhonePermissionRejected(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = PhonePermissionHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12351821)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12351821);
        } else if (!DebugUtils.isDebug()) {
            PhxStorageUtils.putBoolean(activity, "SP_KEY_REJECT_PHONE_PERMISSION", true);
        }
    }
}
