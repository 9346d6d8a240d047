/*
 * A LinearLayoutManager that catches IndexOutOfBoundsException from layout and scrolling instead
 * of letting it propagate. A failed layout is logged, and a failed scroll reports that 0 pixels
 * were consumed. Predictive item animations are switched off. Constructors forward to the matching
 * LinearLayoutManager constructor. As in every member, a PatchProxy check runs first and, if it
 * dispatches, skips the rest of that body.
 */
package com.meituan.android.mgc.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.android.mgc.utils.log.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeLinearLayoutManager(Context context) {
        super(context);
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = SafeLinearLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9355913)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9355913);
        }
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        Object[] os = {context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SafeLinearLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3193271)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3193271);
        }
    }

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout, boolean stackFromEnd){
        // The parent gets only three arguments; stackFromEnd is applied below, and only when the
        // call is not dispatched.
        super(context, orientation, reverseLayout);
        Object[] os = {context, new Integer(orientation), new Byte(reverseLayout ? (byte) 1 : (byte) 0),
                new Byte(stackFromEnd ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = SafeLinearLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 6191469)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 6191469);
        } else {
            // If the call was dispatched, this line is skipped and stackFromEnd stays at the
            // parent's default.
            setStackFromEnd(stackFromEnd);
        }
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] os = {context, attrs, new Integer(defStyleAttr), new Integer(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = SafeLinearLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15974659)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15974659);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] os = {recycler, state};
        ChangeQuickRedirect changeQuickRedirect = SafeLinearLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2531559)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2531559);
            return;
        }
        // An IndexOutOfBoundsException raised during the parent's layout pass is caught and
        // logged, so the layout simply stops where it failed and the app does not crash.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger2.debug("StableLayoutManager", "onLayoutChildren failed: throw IndexOutOfBoundsException");
        }

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] os = {new Integer(dx), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = SafeLinearLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 16479875)) {
            return (Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 16479875);
        }
        try {
            // The parent returns the distance it actually scrolled. If it throws
            // IndexOutOfBoundsException, the trace is printed and control falls through to return
            // 0.
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // Returning 0 tells RecyclerView that none of dx was consumed, so the view does not move
        // for this step.
        return 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Object[] os = {new Integer(dy), recycler, state};
        ChangeQuickRedirect changeQuickRedirect = SafeLinearLayoutManager.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1436977)) {
            return (Integer) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1436977);
        }
        try {
            // Same guard as the horizontal case: the exception's trace is printed and 0 pixels are
            // reported as consumed.
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass it would otherwise run to
        // animate items appearing or disappearing.
        return false;
    }
}
