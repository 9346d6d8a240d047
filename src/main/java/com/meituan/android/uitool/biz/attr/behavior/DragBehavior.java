/*
 * Lets the user drag the selected view to a new place. A touch down stores the start point. Each
 * later move that passes the touch slop adds the finger's travel to the view's translation. It
 * then refreshes the node's bounds and invalidates the target view so the overlay redraws. A
 * release after a drag is consumed, so the selection's release handling is skipped, while a plain
 * tap falls through to SelectedViewBehavior.
 */
package com.meituan.android.uitool.biz.attr.behavior;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.android.uitool.base.painter.MeasurePainter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DragBehavior extends SelectedViewBehavior {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixels, taken from the platform's scaled touch slop; it stays 0 when patch dispatch skips
     * the constructor body.
     */
    public int touchSlop = 0;//滑动阈值

    public View targetView;

    /**
     * down holds the point of the last applied move, starting at the touch down; last serves only
     * as the reference for the slop test.
     */
    public float downX = 0, downY = 0, lastX = 0, lastY = 0;
    public boolean dragged = false;

    public DragBehavior(Context context, MeasurePainter painter) {
        super(painter);
        if (PatchProxy.isSupport(new Object[]{context, painter}, this, changeQuickRedirect,
                4460823)) {
            PatchProxy.accessDispatch(new Object[]{context, painter}, this, changeQuickRedirect,
                    4460823);
            return;
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchDown(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 6286879)) {
            return (boolean) PatchProxy
                    .accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 6286879);
        }
        downX = ev.getX();
        downY = ev.getY();

        lastX = ev.getX();
        lastY = ev.getY();

        return super.onTouchDown(ev);
    }

    @Override
    public boolean onTouchMove(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 10671157)) {
            return (boolean) PatchProxy
                    .accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 10671157);
        }
        if (currentMode == null || currentMode.getView() == null) {
            return super.onTouchMove(ev);
        }

        // A move is ignored only when it stays under the slop on both axes: with slop 8 and a down
        // at (100,100), (105,103) is passed on while (110,100) starts a drag.
        if (Math.abs(ev.getX() - lastX) < touchSlop && Math.abs(ev.getY() - lastY) < touchSlop) {
            return super.onTouchMove(ev);
        }

        // Moving the reference about two billion pixels away makes every later move in this
        // gesture pass the slop test, so the drag never stalls.
        lastX = Integer.MIN_VALUE + 1;
        lastY = Integer.MIN_VALUE + 1;

        // The first offset includes the travel the slop held back; updating downX/downY after each
        // step turns later offsets into per-event deltas.
        float offestX = ev.getX() - downX;
        float offestY = ev.getY() - downY;

        View view = currentMode.getView();
        view.setTranslationX(view.getTranslationX() + offestX);
        downX = ev.getX();

        view.setTranslationY(view.getTranslationY() + offestY);
        downY = ev.getY();

        currentMode.updateBounds();

        if (targetView != null) {
            targetView.invalidate();
        }

        dragged = true;
        return true;
    }

    @Override
    public boolean onActionUp(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 14944633)) {
            return (boolean) PatchProxy
                    .accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 14944633);
        }
        if (dragged) {
            dragged = false;
            return true;
        } else {
            return super.onActionUp(ev);
        }
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }
}
