/*
 * Wraps a caller-supplied view in a SafeDialog with a transparent, title-less window, a pop
 * animation and a dimmed backdrop, then shows the dialog and returns it. showDialogCancelable is
 * the shorthand that always passes true for the cancelable flag.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;

import com.meituan.android.phoenix.atom.PhxResources;
import com.meituan.android.phoenix.atom.base.SafeDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DialogUtils {
    /**
     * When this is set and PatchProxy.isSupport accepts a method's numeric id, the call goes to
     * PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DialogUtils() {
    }

    /**
     * Returns null without showing anything when view is null. The transparency argument feeds
     * setCancelable, so it decides whether the back key dismisses the dialog; the window
     * background is transparent either way.
     */
    public static Dialog showDialog(Context context, View view, boolean canceledOnTouchOutside, boolean transparency) {
        Object[] args = new Object[]{context, view, new Byte(canceledOnTouchOutside ? (byte)1 : 0), new Byte(transparency ? (byte)1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, (Object)null, redirect, 6970192)) {
            return (Dialog)PatchProxy.accessDispatch(args, (Object)null, redirect, 6970192);
        } else if (view == null) {
            return null;
        } else {
            Dialog dialog = new SafeDialog(context);
            dialog.setCancelable(transparency);
            // No title bar
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setWindowAnimations(PhxResources.PhxStartPopWindowAnimation);
            // The content view is set only after requestFeature, because Android rejects feature
            // requests once content has been added.
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // Together with the dim-behind flag below, 0.7 darkens whatever lies under the dialog
            // by 70 percent.
            layoutParams.dimAmount = 0.7F;
            dialog.getWindow().setAttributes(layoutParams);
            // Dim the content behind the dialog
            dialog.getWindow().addFlags(2);
            dialog.show();
            return dialog;
        }
    }

    public static Dialog showDialogCancelable(Context context, View view, boolean canceledOnTouchOutside) {
        Object[] args = new Object[]{context, view, new Byte((byte)(canceledOnTouchOutside ? 1 : 0))};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object)null, redirect, 1830276) ? (Dialog)PatchProxy.accessDispatch(args, (Object)null, redirect, 1830276) : showDialog(context, view, canceledOnTouchOutside, true);
    }
}
