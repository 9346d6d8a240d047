/*
 * Builds a blurred background for a network image view while it is constructed. The three-argument
 * constructor sets defaults, reads the blur radius from the styled attributes and then calls
 * applyBlur. applyBlur renders the current background, or a fixed gradient resource when there is
 * none, into a bitmap as wide as the screen. It draws the view over that bitmap, blurs it and
 * installs the result as the new background.
 */
package com.dianping.voyager.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.util.DpUtils;
import com.dianping.voyager.DrawableRes2;
import com.dianping.voyager.StyleableAttrs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BlurImageView extends DPNetworkImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Blur strength passed to BlurUtils.blur; applyBlur only acts for values from 1 to 25.
     */
    public int blurRadius;
    /**
     * Bitmap height used when the view reports no positive minimum height.
     */
    public int fallbackHeight;

    public BlurImageView(Context context) {
        // Delegates through the two-argument constructor to the three-argument one, so the
        // defaults and blur setup run before the PatchProxy check here.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7776045)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7776045);
            return;
        }
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14974814)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14974814);
            return;
        }
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy reports a redirect, the call goes to accessDispatch and the rest of the
        // body, including the blur setup, is skipped.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14873030)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14873030);
            return;
        }

        blurRadius = 8;
        fallbackHeight = 100;

        TypedArray a = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.BlurImageView, 0, 0);

        // Without a TypedArray the default radius of 8 is kept, but no blur is applied.
        if (a == null) {
            return;
        }

        try {
            // The attribute default is 0, so without a blurRadius attribute the earlier 8 becomes
            // 0 and applyBlur returns at its range check.
            blurRadius = a.getInteger(StyleableAttrs.BlurImageView_blurRadius, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if the read throws.
            a.recycle();
        }

        applyBlur(context);
    }

    public final void applyBlur(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5509543)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5509543);
            return;
        }

        if (blurRadius < 1 || blurRadius > 25) {
            return;
        }

        int height = getMinimumHeight();

        if (height <= 0) {
            // Example: a minimum height of 0 gives a bitmap of screen width by 100 pixels.
            height = fallbackHeight;
        }

        Bitmap bitmapInput = null;
        Drawable originalBg = getBackground();
        if (originalBg == null) {
            bitmapInput = com.dianping.pioneer.utils.image.BitmapUtils
                    .fromResource(context, DrawableRes2.vy_website_banner_gradual_filter, DpUtils.getScreenWidth(context), height);
        } else {
            bitmapInput = com.dianping.pioneer.utils.image.BitmapUtils
                    .fromDrawable(originalBg, DpUtils.getScreenWidth(context), height);
        }

        if (bitmapInput == null) {
            return;
        }

        Canvas canvas = new Canvas(bitmapInput);
        // The view's own content is drawn over the background bitmap, so it becomes part of the
        // blurred result.
        draw(canvas);

        final Bitmap bitmapOutput = com.dianping.util.image.BlurUtils.blur(context, bitmapInput, blurRadius);
        // The input is recycled once blurred; only bitmapOutput is kept, wrapped as the background
        // drawable.
        bitmapInput.recycle();
        setBackground(new BitmapDrawable(getResources(), bitmapOutput));
    }
}
