/*
 * Holds the state of one drag gesture. It records the raw screen point where the touch went down
 * and the raw point of the last processed event. It also keeps the clamped left, top, right and
 * bottom edges computed for the dragged view. DraggableTouchListener keeps one instance.
 */
package com.meituan.phoenix.popup;

import com.meituan.robust.ChangeQuickRedirect;

public class DragState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int bottom;
    public float downX;
    public float downY;
    /**
     * lastX and lastY start equal to downX and downY and advance on each move, so their gap from
     * the down point measures how far the gesture travelled.
     */
    public float lastX;
    public float lastY;
    public int left;
    public int right;
    public int top;

    public int getBottom() {
        return this.bottom;
    }

    public float getDownX() {
        return this.downX;
    }

    public float getDownY() {
        return this.downY;
    }

    public float getLastX() {
        return this.lastX;
    }

    public float getLastY() {
        return this.lastY;
    }

    public int getLeft() {
        return this.left;
    }

    public int getRight() {
        return this.right;
    }

    public int getTop() {
        return this.top;
    }

    public void setBottom(int i) {
        this.bottom = i;
    }

    public void setDownX(float f) {
        this.downX = f;
    }

    public void setDownY(float f) {
        this.downY = f;
    }

    public void setLastX(float f) {
        this.lastX = f;
    }

    public void setLastY(float f) {
        this.lastY = f;
    }

    public void setLeft(int i) {
        this.left = i;
    }

    public void setRight(int i) {
        this.right = i;
    }

    public void setTop(int i) {
        this.top = i;
    }
}
