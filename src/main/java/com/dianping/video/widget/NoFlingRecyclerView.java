/*
 * A RecyclerView whose fling hands RecyclerView a horizontal velocity of zero, so a quick
 * horizontal swipe does not keep sliding after the finger lifts, while the vertical velocity is
 * passed on unchanged.
 */
package com.dianping.video.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoFlingRecyclerView extends RecyclerView {

    /**
     * Redirect hook shared by all instances: when PatchProxy.isSupport accepts a method's id, that
     * call is sent to accessDispatch instead of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoFlingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 2579832)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 2579832);
        }
    }

    /**
     * 禁止水平方向的惯性滑动
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (PatchProxy.isSupport(new Object[]{velocityX, velocityY}, this, changeQuickRedirect, 1594896)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{velocityX, velocityY}, this,
                    changeQuickRedirect, 1594896);
        }
        // Only velocityX is replaced, so fling(3000, 500) becomes super.fling(0, 500) and any
        // horizontal momentum from the gesture is dropped.
        return super.fling(0, velocityY);
    }
}
