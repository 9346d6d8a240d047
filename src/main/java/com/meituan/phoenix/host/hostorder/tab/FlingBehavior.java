/*
 * AppBarLayout behavior that changes the sign of a nested fling to match the direction of the last
 * nested scroll. onNestedPreScroll records that direction in scrollingDown, and onNestedFling
 * reads it, so a fling is only adjusted against the pre-scroll that came before it. For upward
 * flings from a RecyclerView, it also replaces the consumed flag with a check on the list's first
 * visible child. After that, both callbacks hand off to AppBarLayout.Behavior.
 */
package com.meituan.phoenix.host.hostorder.tab;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * Static, so every instance checks the same patch hook before running its own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Stays false until the first pre-scroll, so a fling before any scroll counts as upward.
     */
    private boolean scrollingDown;

    public FlingBehavior() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9651544c2aa4432320eed2278fca976e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9651544c2aa4432320eed2278fca976e", new Class[0], Void.TYPE);

        }
    }

    /**
     * The two-argument form is the one used when the behavior is set from layout XML.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4c80688b53f6f0f843015fe052766153", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4c80688b53f6f0f843015fe052766153", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    @Override
    public final void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        // If a patch is installed, the call goes through accessDispatch and neither the super call
        // nor the direction update runs.
        if (PatchProxy.isSupport(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, "d18b405583d772af583ba4c45e5e99d2", 4611686018427387904L, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{coordinatorLayout, child, target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, "d18b405583d772af583ba4c45e5e99d2", new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE);
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Set after super, from the raw dy; dy of zero counts as not scrolling down.
        scrollingDown = dy > 0;
    }

    @Override
    public final boolean onNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final float velocityX, final float velocityY, final boolean consumed) {
        if (PatchProxy.isSupport(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d21d4bfa40123ebd87d18df5030f46cc", 4611686018427387904L, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d21d4bfa40123ebd87d18df5030f46cc", new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        }
        // keep the fling direction in line with the last scroll direction
        float vy = velocityY;
        // The && groups bind before the ||, so the sign flips only when it disagrees with
        // scrollingDown; for example, velocityY -1200 after a downward scroll becomes 1200. A
        // velocity of 0 is never flipped.
        if (vy > 0 && !scrollingDown || vy < 0 && scrollingDown) {
            vy = -vy;
        }

        boolean flingConsumed = consumed;
        // Tests the adjusted vy, so a fling flipped to upward also gets its consumed flag
        // recomputed here.
        if (target instanceof RecyclerView && vy < 0) {
            // for upward flings inside a list, the consumed flag depends on the list's first child
            final RecyclerView recyclerView = (RecyclerView) target;
            // Only the adapter position of the first attached child is compared: above 3 marks the
            // fling consumed, and anything else clears the flag even when the caller passed true.
            flingConsumed = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 3;
        }
        // Only the vertical velocity is adjusted; velocityX passes through unchanged.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, vy, flingConsumed);
    }

}
