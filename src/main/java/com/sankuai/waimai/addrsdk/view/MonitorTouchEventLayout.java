/*
 * Passes every touch on to the normal FrameLayout dispatch unchanged while watching vertical
 * finger movement. Each move of more than one pixel is reported to a ScrollListener as up or down.
 * lastTouchY carries the previous event's y between calls, so each move is compared with the one
 * before it, not with the down point.
 */
package com.sankuai.waimai.addrsdk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MonitorTouchEventLayout extends FrameLayout {

    public float lastTouchY;
    public ScrollListener listener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public MonitorTouchEventLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15015986)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15015986);
        }
    }

    public MonitorTouchEventLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13420253)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13420253);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, changeQuickRedirect, 2450859)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, changeQuickRedirect, 2450859);
        }
        if (listener != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchY = ev.getY();
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // A negative diff means the finger moved up the screen: going from y 200 to 195
                // gives -5 and onScrollUp, while going from 200 to 204 gives onScrollDown. The
                // listener can be called on every move event of a single drag.
                float diff = ev.getY() - lastTouchY;
                // Jitter of one pixel or less fires no callback; it only updates the stored
                // position.
                if (Math.abs(diff) <= 1) {
                    lastTouchY = ev.getY();
                    return super.dispatchTouchEvent(ev);
                }

                if (diff < 0) {
                    listener.onScrollUp();
                } else {
                    listener.onScrollDown();
                }

            }
        }

        lastTouchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onScrollUp();

        void onScrollDown();
    }
}
