/*
 * Page view model for the blank login activity: retrying restarts that activity's login-event
 * subscription, and preloading keeps the base behaviour.
 */
package com.meituan.phoenix.user.login;

import com.meituan.phoenix.base.PageViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxLoginBlankActivity$1 extends PageViewModel {

    public static ChangeQuickRedirect quickRedirect;

    final PhxLoginBlankActivity activity;

    PhxLoginBlankActivity$1(PhxLoginBlankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreLoad() {
        // When PatchProxy.isSupport returns true for id 25554, the call goes to
        // PatchProxy.accessDispatch and the base preload is skipped.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 25554, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 25554, new Class[0], Void.TYPE);
        } else {
            super.onPreLoad();
        }
    }

    @Override
    public final void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 25555, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 25555, new Class[0], Void.TYPE);
        } else {
            // startLoginFlow subscribes the activity to the account manager's login events again.
            this.activity.startLoginFlow();
        }
    }
}
