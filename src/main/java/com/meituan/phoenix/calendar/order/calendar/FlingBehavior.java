/*
 * AppBarLayout behaviour that records the vertical direction of the latest nested pre-scroll and
 * corrects the nested fling that follows. onNestedPreScroll stores the sign of dy in
 * scrollingDown. onNestedFling flips the sign of the fling velocity when it disagrees with that
 * direction. For upward flings from a RecyclerView it also recomputes the consumed flag, then
 * hands everything to the default AppBarLayout handling. The two methods share only the
 * scrollingDown field, so a fling is judged by whichever pre-scroll came last.
 */
package com.meituan.phoenix.calendar.order.calendar;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * App bar layout behaviour that aligns the fling direction with the last nested scroll direction.
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Written on every pre-scroll; a dy of 0 stores false, so a later fling is then aligned as if
     * the content was scrolling up.
     */
    private boolean scrollingDown;

    public FlingBehavior() {
    }

    public FlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout,
                                  final AppBarLayout abl, final View target, final int dx,
                                  final int dy, final int[] consumed) {
        if (PatchProxy.isSupport(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed}, this, quickRedirect, false, 22372, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed}, this, quickRedirect, false, 22372, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE);
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed);
        // Recorded after the default handling has run, so it describes this pre-scroll only.
        scrollingDown = dy > 0;
    }

    @Override
    public boolean onNestedFling(final CoordinatorLayout parent, final AppBarLayout child,
                                 final View target, final float velocityX, final float velX,
                                 final boolean consumed) {
        if (PatchProxy.isSupport(new Object[]{parent, child, target, new Float(velocityX), new Float(velX), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 22371, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{parent, child, target, new Float(velocityX), new Float(velX), new Byte(consumed ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 22371, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE, Boolean.TYPE}, Boolean.TYPE);
        }
        // The parameter named velX holds the vertical velocity; velocityX is passed through
        // unchanged.
        float velocityY = velX;
        // Example: velX = 1200 after a pre-scroll with dy = -5 (scrollingDown false) becomes
        // -1200. A velocity of 0 matches neither condition and is never flipped.
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            velocityY *= -1;
        }
        boolean shouldFling = consumed;
        // For an upward fling on a RecyclerView, the incoming consumed flag is replaced by whether
        // the adapter position of the first attached child exceeds 3. getChildAt(0) is the first
        // attached child, not necessarily item 0.
        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            shouldFling = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 3;
        }
        // The default fling receives the possibly flipped velocityY and the possibly recomputed
        // consumed flag.
        return super.onNestedFling(parent, child, target, velocityX, velocityY, shouldFling);
    }
}
