/*
 * Handles an IM push for an activity by opening the guest main screen that UriRouter builds for
 * that push type.
 */
package com.meituan.phoenix.bridge;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.phoenix.atom.bridge.im.ImActivityHandler;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImBridgeImpl implements ImActivityHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleActivity(Activity activity, int pushType) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(pushType)}, this, changeQuickRedirect, 5850587)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(pushType)}, this, changeQuickRedirect, 5850587);
            return;
        }
        // A null activity ends the call quietly, and nothing is built or started.
        if (activity == null) {
            return;
        }
        Intent intent = UriRouter.buildGuestMainIntent(pushType);
        // CLEAR_TOP finishes the activities above an existing instance of the target in the task,
        // so that screen is reused rather than stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
