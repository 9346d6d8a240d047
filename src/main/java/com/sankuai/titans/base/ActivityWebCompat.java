/*
 * Pairs an Activity with a Callback2 as a WebCompat implementation. The constructor only stores
 * both references in public fields, and Callback2 declares no methods.
 */
package com.sankuai.titans.base;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.protocol.webcompat.WebCompat;

public class ActivityWebCompat implements WebCompat{
    public static ChangeQuickRedirect changeQuickRedirect;

    public Callback2 callback;

    public Activity activity;

    public ActivityWebCompat(@NonNull Activity activity, @NonNull Callback2 callback) {
        Object[] objArr = {activity, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch for this call, it dispatches there and returns, so the
        // field assignments below are skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11634395)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11634395);
            return;
        }
        this.callback = callback;
        this.activity = activity;
    }

    public interface Callback2 {
    }
}
