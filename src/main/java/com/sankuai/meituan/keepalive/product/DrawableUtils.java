/*
 * Puts one drawable resource on a TextView in one of four compound positions, or clears them all.
 * Every other compound slot is set to null in the same call, so at most one drawable remains.
 */
package com.sankuai.meituan.keepalive.product;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrawableUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The four position codes run 1 to 4 and are matched only by the switch below. They are not
     * indexes into the compound drawable array.
     */
    public static final int BOTTOM = 4;

    public static final int RIGHT = 3;

    public static final int TOP = 2;

    public static final int LEFT = 1;

    public static void setCompoundDrawable(TextView textView, int resId, int pos) {
        if (PatchProxy.isSupport(new Object[]{textView, resId, pos}, null, changeQuickRedirect, 8665781)) {
            PatchProxy.accessDispatch(new Object[]{textView, resId, pos}, null, changeQuickRedirect, 8665781);
            return;
        }
        // A resId of -1 clears all four slots whatever pos is. The list adapter relies on this to
        // drop an arrow left on a recycled row.
        if (resId == -1) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            return;
        }
        Drawable drawable = textView.getContext().getResources().getDrawable(resId);
        // The relative setter fills start, top, end, bottom, so LEFT lands on the end side and
        // RIGHT on the start side in right-to-left layouts. A pos outside 1 to 4 leaves the view
        // unchanged.
        switch (pos) {
            case LEFT: {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
                break;
            }
            case TOP: {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
                break;
            }
            case RIGHT: {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                break;
            }
            case BOTTOM: {
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable);
                break;
            }
        }
    }
}
