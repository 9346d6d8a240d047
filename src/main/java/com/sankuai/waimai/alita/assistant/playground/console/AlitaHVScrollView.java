/*
 * Measures its first child with no limit in either direction, so the child can be larger than the
 * frame. Each finger move then scrolls by the distance moved since the last event, kept within 0
 * and the child's size minus the frame's size. lastX and lastY carry the previous touch point from
 * one event to the next.
 */
package com.sankuai.waimai.alita.assistant.playground.console;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose content scrolls both ways with the finger, within the content's size.
 */
public class AlitaHVScrollView extends FrameLayout {
    public float lastX;
    public float lastY;

    public AlitaHVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // UNSPECIFIED lets the child take its natural size instead of being squeezed to the frame.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // FrameLayout's measuring goes through the margins variant, so routing it here keeps the
        // child unconstrained there too.
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            View child = getChildAt(0);
            // For example, a finger moving from x 300 to x 250 scrolls 50 px right. With a child
            // 1000 px wide in a 400 px frame, x stops at 600.
            int x = clamp(getScrollX() + (int) (lastX - event.getX()), child.getMeasuredWidth() - getWidth());
            int y = clamp(getScrollY() + (int) (lastY - event.getY()), child.getMeasuredHeight() - getHeight());
            scrollTo(x, y);
        }
        // Updated on every event, the down included, so the first move measures from the touch
        // point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true claims the gesture, so the move events keep coming to this view.
        return true;
    }

    private static int clamp(int value, int max) {
        // When the child is smaller than the frame, max is negative and is raised to 0, so nothing
        // scrolls.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
