/*
 * A FrameLayout that hands drawing and touch handling to a pluggable Behavior. setBehavior stores
 * the behavior, calls release() on it and, when it is a BaseBehavior, registers this view as its
 * callback; the behavior then calls onTriggered to force a relayout and redraw. While a behavior
 * is set, onDraw paints it after the normal content, and onTouchEvent routes down, move and up
 * events to it and consumes the gesture. Detaching from the window resets the behavior and drops
 * it. Each method first offers itself to the Robust PatchProxy.
 */
package com.meituan.android.uitool.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.android.uitool.base.behavior.Behavior;
import com.meituan.android.uitool.base.behavior.BaseBehavior;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PxeFunctionView extends FrameLayout implements BaseBehavior.BehaviorCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setBehavior receives a non-null value, and null again after detachment; every use
     * checks for null first.
     */
    public Behavior behavior;

    public PxeFunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1291101)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1291101);
        }
    }

    public PxeFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 3790036)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 3790036);
            return;
        }
        // A FrameLayout skips onDraw by default; clearing this flag lets the behavior paint
        // through onDraw.
        setWillNotDraw(false);
    }

    @Override
    public void onTriggered() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5749072)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5749072);
            return;
        }
        // Called back by the behavior. requestLayout plus invalidate ensures the next frame
        // measures and draws the view again.
        requestLayout();
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7458321)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7458321);
            return;
        }
        super.onDetachedFromWindow();
        // reset() runs before the reference is dropped, so using a behavior after reattachment
        // requires calling setBehavior again.
        if (behavior != null) {
            behavior.reset();
            behavior = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 12168304)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 12168304);
            return;
        }
        super.onDraw(canvas);
        if (behavior != null) {
            behavior.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 16512335)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 16512335);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 11156774)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 11156774);
        }
        if (behavior != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning true on ACTION_DOWN claims the gesture, so the following MOVE and
                    // UP events reach this view.
                    behavior.onTouchDown(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    behavior.onTouchMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    behavior.onActionUp(event);
                    // Because the event is consumed here, performClick on UP keeps click listeners
                    // and accessibility click handling working.
                    performClick();
                    break;
            }
            // Any other action, such as CANCEL, is consumed without reaching the behavior.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16232185)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16232185);
        }
        return super.performClick();
    }

    public void setBehavior(Behavior behavior) {
        if (PatchProxy.isSupport(new Object[]{behavior}, this, changeQuickRedirect, 12366565)) {
            PatchProxy.accessDispatch(new Object[]{behavior}, this, changeQuickRedirect, 12366565);
            return;
        }
        // A null argument is ignored and leaves the current behavior in place. release() is called
        // on the new behavior before it receives the callback.
        if (behavior != null) {
            this.behavior = behavior;
            this.behavior.release();
            if (this.behavior instanceof BaseBehavior) {
                ((BaseBehavior) this.behavior).setCallback(this);
            }
        }
    }
}
