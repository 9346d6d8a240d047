package com.meituan.phoenix.guest.product.detail.v2.detail.entrance.suspend;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a floating entrance be dragged within its container: a move past the touch slop drags it
 * (kept inside the container), and a touch that did not drag is left to the entrance as a click.
 */
public class SuspendTouchListener implements View.OnTouchListener {
    private final View container;
    private final View target;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public SuspendTouchListener(Context context, View container, View target) {
        this.container = container;
        this.target = target;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = target.getX();
                startY = target.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    target.setX(Math.max(0, Math.min(container.getWidth() - target.getWidth(), startX + dx)));
                    target.setY(Math.max(0, Math.min(container.getHeight() - target.getHeight(), startY + dy)));
                }
                return dragging;
            default:
                return dragging;
        }
    }
}
