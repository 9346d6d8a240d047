/*
 * Collects the pixel sizes that the translucent status bar code needs: the platform status bar
 * height, looked up by resource name, and the theme's action bar height. Both are read once in the
 * constructor and stored with the translucent flag passed in. StatusBarTranslucentHelper creates
 * one per helper and reads its status bar height when sizing its colored bar view.
 */
package com.meituan.android.phoenix.atom.translucent;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatusBarMetrics {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int actionBarHeight;
    public int statusBarHeight;
    public boolean translucent;

    public StatusBarMetrics(Activity activity, boolean translucent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, accessDispatch runs instead and the
        // body below is skipped, so the fields keep their default values.
        if (PatchProxy.isSupport(new Object[]{activity, new Byte(translucent ? (byte) 1 : (byte) 0)}, this, redirect, 514762)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Byte(translucent ? (byte) 1 : (byte) 0)}, this, redirect, 514762);
            return;
        }
        this.statusBarHeight = getDimenByName(activity.getResources(), "status_bar_height");
        this.actionBarHeight = getActionBarHeight(activity);
        this.translucent = translucent;
    }

    @TargetApi(14)
    public final int getActionBarHeight(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8550303)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 8550303)).intValue();
        }
        TypedValue typedValue = new TypedValue();
        // The actionBarSize attribute is resolved with references followed, and the resulting
        // resource id is then converted to whole pixels.
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        return context.getResources().getDimensionPixelSize(typedValue.resourceId);
    }

    public final int getDimenByName(Resources resources, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{resources, name}, this, redirect, 5650777)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{resources, name}, this, redirect, 5650777)).intValue();
        }
        int identifier = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 when the platform has no dimen of that name, so the height falls
        // back to 0 instead of looking up id 0.
        return identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0;
    }

    public int getStatusBarHeight() {
        return this.statusBarHeight;
    }
}
