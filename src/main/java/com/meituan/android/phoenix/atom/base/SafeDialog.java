/*
 * Dialog that refuses to show unless its context is an Activity that is not finishing, and that
 * prints and swallows exceptions thrown by show and dismiss.
 */
package com.meituan.android.phoenix.atom.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeDialog extends Dialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so isActivityAlive can check the owning activity's state.
     */
    public Context context;

    public SafeDialog(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 12178510)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 12178510);
        } else {
            this.context = context;
        }
    }

    public final boolean isActivityAlive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12425210)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12425210)).booleanValue();
        }
        // A context that is not an Activity, such as an application context, always yields false,
        // so such a dialog never shows.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12866982)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12866982);
            return;
        }
        // Any exception from dismissing is printed and ignored, so callers never see dismiss fail.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12182337)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12182337);
        } else {
            // Skips showing without any signal, so callers cannot tell that nothing appeared.
            if (!isActivityAlive()) {
                return;
            }
            try {
                super.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
