/*
 * Shows an image view that plays its frame animation only while visible. The constructor loads the
 * loading animation drawable, and onVisibilityChanged starts or stops it as visibility switches,
 * so visibility alone drives the animation.
 */
package com.meituan.android.ugc.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.ugc.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoadingImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoadingImageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5932325)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5932325);
        }
    }

    @SuppressLint({"ResourceType"})
    public LoadingImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14466873)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14466873);
        } else {
            // Sets the drawable the visibility handler looks for; the one- and two-argument
            // constructors reach this through chaining.
            setImageResource(R.drawable.loading_animtaion);
        }
    }

    public LoadingImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5442421)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5442421);
        }
    }

    /**
     * Acts only when the current drawable is an AnimationDrawable, so replacing the image with
     * another drawable disables this handling. Visibility 0 (VISIBLE) starts a stopped animation
     * and any other value stops a running one; the isRunning checks keep repeated calls from
     * restarting the animation.
     */
    @Override
    public void onVisibilityChanged(@NonNull View view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15335136)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15335136);
            return;
        }
        super.onVisibilityChanged(view, i);
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            boolean isRunning = animationDrawable.isRunning();
            if (i == 0 && !isRunning) {
                animationDrawable.start();
            } else if (i != 0 && isRunning) {
                animationDrawable.stop();
            }
        }
    }
}
