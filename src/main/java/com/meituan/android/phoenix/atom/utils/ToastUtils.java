/*
 * Shows short text messages in one of two ways: a platform Toast on the PhoenixAtom application
 * context, or, when given an Activity, a toast widget tied to that Activity. Every public method
 * ends in showMessage. showToast and showShortToast pass a duration of -1, and
 * showToastWithDuration stops at a null Activity before forwarding.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.MeituanToast;

public class ToastUtils {
    /**
     * While this PatchProxy redirect reports support for a method id, that method's call is
     * forwarded and its body below the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showMessage(Context mContext, String mMessage, int duration) {
        if (PatchProxy.isSupport(new Object[]{mContext, mMessage, new Integer(duration)}, null, changeQuickRedirect, 12320105)) {
            PatchProxy.accessDispatch(new Object[]{mContext, mMessage, new Integer(duration)}, null, changeQuickRedirect, 12320105);
            return;
        }
        // A null or non-Activity context falls back to the application context from PhoenixAtom.
        // Negative durations become 0, the value of Toast.LENGTH_SHORT, so -1 shows a short toast.
        if (mContext == null || !(mContext instanceof Activity)) {
            Toast.makeText(PhoenixAtom.peekInstance().getContext(), mMessage, duration < 0 ? 0 : duration).show();
            return;
        }

        // The widget is built on the Activity itself rather than on the application context.
        MeituanToast meituanToast = new MeituanToast((Activity) mContext, mMessage, duration > 0 ? 0 : duration);
        meituanToast.show();
    }

    public static void showToast(Activity mActivity, String mMessage) {
        if (PatchProxy.isSupport(new Object[]{mActivity, mMessage}, null, changeQuickRedirect, 5434526)) {
            PatchProxy.accessDispatch(new Object[]{mActivity, mMessage}, null, changeQuickRedirect, 5434526);
            return;
        }
        // Always forwards -1 as the duration.
        showToastWithDuration(mActivity, mMessage, -1);
    }

    public static void showToastWithDuration(Activity mActivity, String mMessage, int duration) {
        if (PatchProxy.isSupport(new Object[]{mActivity, mMessage, new Integer(duration)}, null, changeQuickRedirect, 3816531)) {
            PatchProxy.accessDispatch(new Object[]{mActivity, mMessage, new Integer(duration)}, null, changeQuickRedirect, 3816531);
            return;
        }
        // A null Activity shows nothing here, whereas showShortToast with a null context still
        // toasts through the application context.
        if (mActivity == null) return;
        showMessage(mActivity, mMessage, duration);
    }

    public static void showShortToast(Context mContext, String mMessage) {
        if (PatchProxy.isSupport(new Object[]{mContext, mMessage}, null, changeQuickRedirect, 3214871)) {
            PatchProxy.accessDispatch(new Object[]{mContext, mMessage}, null, changeQuickRedirect, 3214871);
            return;
        }
        // Any Context is accepted; showMessage chooses between the Activity widget and the
        // application-context Toast.
        showMessage(mContext, mMessage, -1);
    }
}
