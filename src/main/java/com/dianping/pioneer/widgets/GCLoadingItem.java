/*
 * A LinearLayout for a loading row that starts the pioneer_loading_rotate_alpha animation on its
 * anim_icon child each time it is attached to a window. The animation is loaded fresh on every
 * attach, and the layout must already contain anim_icon because the findViewById result is used
 * without a null check.
 */
package com.dianping.pioneer.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.dianping.pioneer.AnimRes;
import com.dianping.pioneer.ViewIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GCLoadingItem extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4168623)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4168623);
            return;
        }
        super.onAttachedToWindow();
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.pioneer_loading_rotate_alpha);
        // Sets a constant rate for the animation, replacing any interpolator given in the
        // resource.
        rotateAnim.setInterpolator(new LinearInterpolator());
        findViewById(ViewIds.anim_icon).startAnimation(rotateAnim);
    }

    public GCLoadingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6883366)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6883366);
        }
    }

}
