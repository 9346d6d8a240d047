/*
 * Builds, shows and dismisses a full-width popup anchored to the bottom of the screen, with the
 * host activity dimmed while it is open. Call createPopupWindow to build the popup, then
 * showPopupWindow to display it. showPopupWindow calls dimBackground and attaches a dismiss
 * listener that restores the window. Both dimming and restoring cast the Context to Activity, so
 * the context must be an Activity.
 */
package com.meituan.android.phoenix.atom.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.android.phoenix.atom.ColorRes2;
import com.meituan.android.phoenix.atom.PhxResources;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PopupWindowUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PopupWindow createPopupWindow(final Context context, View view) {
        if (PatchProxy.isSupport(new Object[]{context, view}, null, changeQuickRedirect, 2181533)) {
            return (PopupWindow) PatchProxy.accessDispatch(new Object[]{context, view}, null, changeQuickRedirect,
                    2181533);
        }
        // The popup is full width and wraps its content height. It is focusable, so it takes input
        // focus from the activity, and it uses a transparent background and the library's popup
        // animation.
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(view);
        ColorDrawable colorDrawable = new ColorDrawable(
                context.getResources().getColor(ColorRes2.phx_transparent));
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setAnimationStyle(PhxResources.phx_popup_window_anim);
        return popupWindow;
    }

    public static void dimBackground(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10751458)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10751458);
            return;
        }
        // Any non-Activity context throws ClassCastException here.
        final Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // This sets the alpha of the whole activity window, not the dim amount, so the activity
        // content turns 30% opaque while the popup is open.
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
    }

    public static void showPopupWindow(final Context context, View view, PopupWindow popupWindow) {
        if (PatchProxy.isSupport(new Object[]{context, view, popupWindow}, null, changeQuickRedirect, 12584944)) {
            PatchProxy.accessDispatch(new Object[]{context, view, popupWindow}, null, changeQuickRedirect,
                    12584944);
            return;
        }
        // The view only supplies the window to show the popup in. The popup sits at the bottom
        // edge of that window with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        dimBackground(context);

        // This replaces any dismiss listener the caller set earlier. The listener undoes
        // dimBackground by restoring alpha to 1 and clearing FLAG_DIM_BEHIND.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Activity activity = (Activity) context;
                WindowManager.LayoutParams attributes = activity.getWindow()
                        .getAttributes();
                attributes.alpha = 1f;
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(attributes);
            }
        });

    }
}
