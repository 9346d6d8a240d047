/*
 * A linear layout manager whose smoothScrollToPosition uses a custom LinearSmoothScroller. That
 * scroller caps the distance it uses for timing, so long jumps finish quickly. Construction goes
 * entirely to SafeLinearLayoutManager, so this class also gets its guards against exceptions
 * during layout and scrolling. Each constructor and the override first check PatchProxy. Because
 * the constructors have no code after that check, dispatching only adds the forwarded call.
 */
package com.meituan.android.mgc.widgets;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FastScrollLayoutManager extends SafeLinearLayoutManager{
    public static ChangeQuickRedirect changeQuickRedirect;

    public FastScrollLayoutManager(Context context) {
        super(context);
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = FastScrollLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16635280)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16635280);
        }
    }

    public FastScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        Object[] os = {context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FastScrollLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 10206428)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 10206428);
        }
    }

    public FastScrollLayoutManager(Context context, int orientation, boolean reverseLayout, boolean stackFromEnd){
        // stackFromEnd is passed to the parent's four-argument constructor, which applies it
        // itself.
        super(context, orientation, reverseLayout, stackFromEnd);
        Object[] os = {context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0),
                new Byte(stackFromEnd ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FastScrollLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8918692)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8918692);
        }
    }

    public FastScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] os = {context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = FastScrollLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 5819959)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 5819959);
        }
    }

    @Override
    public void smoothScrollToPosition(
            final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // The boxed position is only for the PatchProxy check; when the call is dispatched, no
        // scroller is created.
        Object[] os = {recyclerView, state, new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect = FastScrollLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2220788)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2220788);
            return;
        }
        // The scroller uses the RecyclerView's context for the display metrics it needs, so
        // recyclerView must not be null.
        LinearSmoothScroller scroller = new LinearSmoothScroller(
                recyclerView.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Delegates unchanged, so the per-pixel speed matches a normal
                // LinearSmoothScroller; only the timing cap below differs.
                return super.calculateSpeedPerPixel(displayMetrics);
            }

            // Caps the scroll distance used for timing so long jumps stay fast.
            @Override
            public int calculateTimeForScrolling(int dx) {
                // For example, dx 12000 is timed as 3000, so that jump takes as long as a
                // 3000-pixel one, while dx 800 keeps its normal time. Negative dx values are below
                // 3000 and pass through unchanged.
                return super.calculateTimeForScrolling(dx <= 3000 ? dx : 3000);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Uses this layout manager's own direction logic, so orientation and reverseLayout
                // decide which way the scroller moves toward the target.
                return FastScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }


        };
        // The target must be set before startSmoothScroll, because the scroller uses it when it
        // starts and when it searches for the target view.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

}
