/*
 * Lets a view be dragged inside a parent by changing its FrameLayout margins as touch events
 * arrive. A down event records the start point in a DragState. Each move shifts the view's bounds
 * by the raw distance since the last event. It then clamps them to the parent, leaving a 24dp
 * inset at the top and a 56dp inset at the bottom, and applies the left and top as margins. An up
 * event reports whether the gesture travelled far enough to count as a drag.
 */
package com.meituan.phoenix.popup;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DraggableTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DragState dragState;
    public View dragView;
    public View parentView;

    /**
     * view receives the new margins, while view2 only supplies the width and height used as
     * clamping bounds; when PatchProxy.isSupport matches, accessDispatch runs instead and no field
     * is set.
     */
    public DraggableTouchListener(View view, View view2) {
        Object[] objArr = {view, view2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15878056)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15878056);
            return;
        }
        this.dragState = new DragState();
        this.dragView = view;
        this.parentView = view2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 518984)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 518984)).booleanValue();
        }
        // Actions are compared as raw ints: 0 is ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE; any
        // other action falls through and returns false.
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                // consume the up event when the view was dragged rather than tapped
                if (Math.abs(this.dragState.getLastX() - this.dragState.getDownX()) > 20.0f || Math.abs(this.dragState.getLastY() - this.dragState.getDownY()) > 20.0f) {
                    z = true;
                }
                // Example: down at x 100 and last move at x 115 gives 15, which is not above 20,
                // so false lets the up reach the view as a tap; with no move events, last equals
                // down and the result is also false.
                return z;
            } else if (action == 2) {
                // The delta is taken against the last event, not the down point, so each move adds
                // only its own step; last 100 and raw 130 shift all four edges by 30.
                float rawX = motionEvent.getRawX() - this.dragState.getLastX();
                float rawY = motionEvent.getRawY() - this.dragState.getLastY();
                this.dragState.setLeft((int) (((float) view.getLeft()) + rawX));
                this.dragState.setTop((int) (((float) view.getTop()) + rawY));
                this.dragState.setRight((int) (((float) view.getRight()) + rawX));
                this.dragState.setBottom((int) (((float) view.getBottom()) + rawY));
                // The horizontal clamps keep the width: left 1000 for a 200-wide view in a
                // 1080-wide parent gives right 1200, so right becomes 1080 and left 880.
                if (this.dragState.getLeft() < 0) {
                    this.dragState.setLeft(0);
                    this.dragState.setRight(view.getWidth());
                }
                if (this.dragState.getRight() > this.parentView.getWidth()) {
                    this.dragState.setRight(this.parentView.getWidth());
                    this.dragState.setLeft(this.parentView.getWidth() - view.getWidth());
                }
                if (this.dragState.getTop() < DeviceUtils.dpToPx(24.0f)) {
                    this.dragState.setTop(DeviceUtils.dpToPx(24.0f));
                    this.dragState.setBottom(view.getHeight());
                }
                if (this.dragState.getBottom() > this.parentView.getHeight() - DeviceUtils.dpToPx(56.0f)) {
                    this.dragState.setBottom(this.parentView.getHeight() - DeviceUtils.dpToPx(56.0f));
                    this.dragState.setTop(this.dragState.getBottom() - view.getHeight());
                }
                // The cast assumes dragView's params are FrameLayout.LayoutParams; only left and
                // top are applied, and gravity 51 (Gravity.TOP | Gravity.LEFT) makes the margins
                // count from the top-left corner.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.dragView.getLayoutParams();
                layoutParams.leftMargin = this.dragState.getLeft();
                layoutParams.topMargin = this.dragState.getTop();
                layoutParams.gravity = 51;
                this.dragView.setLayoutParams(layoutParams);
                // The last point advances only after a move has been applied, so the next delta
                // starts from this position.
                this.dragState.setLastX(motionEvent.getRawX());
                this.dragState.setLastY(motionEvent.getRawY());
            }
        } else {
            // A down resets both the start and last points to the same raw position, so travel is
            // measured afresh for each gesture.
            this.dragState.setDownX(motionEvent.getRawX());
            this.dragState.setDownY(motionEvent.getRawY());
            this.dragState.setLastX(motionEvent.getRawX());
            this.dragState.setLastY(motionEvent.getRawY());
        }
        // Returning false passes the event on to the view's own onTouchEvent, so the view's normal
        // touch handling, such as click detection, still runs.
        return false;
    }
}
