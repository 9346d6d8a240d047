/*
 * Shows a loading indicator made of two stacked layers: a still image centred in the layout and a
 * full-size view, drawn over it, whose background is a second drawable. A constructor builds both
 * children through initViews, and startRotation later spins only the full-size layer, forever, at
 * one turn per second. Each method first asks PatchProxy whether a replacement is registered in
 * sPatchRedirect and, if one is, hands its arguments over and skips its own body. The rotation
 * pivot comes from the view's size at the moment startRotation runs.
 */
package com.meituan.android.pay.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.pay.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingCircleWithCenterImageView extends RelativeLayout {
    /**
     * Holds the animation most recently started by startRotation; it stays null until the first
     * call, and each later call replaces it with a new one.
     */
    public Animation rotateAnimation;
    /**
     * The full-size layer that startRotation spins; the centred image below it is never animated.
     */
    public View fingerprintView;
    public static ChangeQuickRedirect sPatchRedirect;

    public LoadingCircleWithCenterImageView(Context context) {
        super(context);
        // When a patch takes over, initViews is not called, so the layout is left without its two
        // children.
        if (PatchProxy.isSupport(new Object[]{context}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, sPatchRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.initViews();
        }
    }

    public LoadingCircleWithCenterImageView(final Context context, final AttributeSet set) {
        super(context, set);
        if (PatchProxy.isSupport(new Object[]{context, set}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, set}, this, sPatchRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            this.initViews();
        }
    }

    public LoadingCircleWithCenterImageView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        if (PatchProxy.isSupport(new Object[]{context, set, n}, this, sPatchRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, set, n}, this, sPatchRedirect, false, "", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            this.initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, sPatchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, sPatchRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // The still image is added first with WRAP_CONTENT size (-2) and CENTER_IN_PARENT
            // (13), so the layer added next draws on top of it.
            final Drawable drawable = this.getContext().getResources().getDrawable(R.drawable.mpay_icon_payment_loading_detection);
            final ImageView imageView = new ImageView(this.getContext());
            imageView.setImageDrawable(drawable);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(13);
            this.addView(imageView, layoutParams);
            final Drawable drawable2 = this.getContext().getResources().getDrawable(R.drawable.mpay_open_fingerprint_loading);
            (this.fingerprintView = new View(this.getContext())).setBackground(drawable2);
            // MATCH_PARENT (-1) on both axes makes this layer fill the whole layout.
            final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(13);
            this.addView(this.fingerprintView, layoutParams2);
        }
    }

    /**
     * Static and given the instance explicitly; the patch check is made against that instance
     * rather than against a class-level target.
     */
    public static void startRotation(final LoadingCircleWithCenterImageView loadingCircleWithCenterImageView) {
        if (PatchProxy.isSupport(new Object[0], loadingCircleWithCenterImageView, LoadingCircleWithCenterImageView.sPatchRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], loadingCircleWithCenterImageView, LoadingCircleWithCenterImageView.sPatchRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            // The pivot is in absolute pixels taken from the current size; called before layout,
            // both sizes are 0, so the layer turns about its top-left corner.
            Animation rotateAnimation = loadingCircleWithCenterImageView.rotateAnimation = new RotateAnimation(0.0f, 360.0f, (float)(loadingCircleWithCenterImageView.getHeight() / 2), (float)(loadingCircleWithCenterImageView.getWidth() / 2));
            rotateAnimation.setInterpolator(new LinearInterpolator());
            // -1 is Animation.INFINITE; with the linear interpolator and 1000 ms per cycle the
            // layer turns at a steady 360 degrees per second until its animation is cleared.
            rotateAnimation.setRepeatCount(-1);
            rotateAnimation.setDuration(1000L);
            loadingCircleWithCenterImageView.fingerprintView.startAnimation(loadingCircleWithCenterImageView.rotateAnimation);
        }
    }
}
