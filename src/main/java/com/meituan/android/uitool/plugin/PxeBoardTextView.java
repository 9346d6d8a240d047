/*
 * A small label view that styles itself at construction: 3dp of padding on every side, the theme
 * colour from ColorResources as its background, and white text at size 9. The two-argument
 * constructor delegates to the three-argument one. Each method first asks the Robust PatchProxy
 * whether a patch applies and, if so, dispatches to it.
 */
package com.meituan.android.uitool.plugin;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PxeBoardTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Padding in pixels, converted from 3dp. It is public and mutable, but a new value takes
     * effect only when applyStyle runs again.
     */
    public int padding;

    public PxeBoardTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 7030982)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 7030982);
        }
    }

    public PxeBoardTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 1565035)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 1565035);
            return;
        }
        // padding has to be set before applyStyle, which reads it. setTextSize(9) uses the default
        // unit, scaled sp.
        padding = DisplayUtils.dpToPx(3.0F);
        applyStyle();
    }

    public final void applyStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6722686)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6722686);
            return;
        }
        this.setBackgroundColor(getResources().getColor(ColorResources.pxe_theme_color));
        this.setPadding(padding, padding, padding, padding);
        this.setTextColor(Color.WHITE);
        this.setTextSize(9);
    }

}
