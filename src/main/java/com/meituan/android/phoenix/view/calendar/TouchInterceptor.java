package com.meituan.android.phoenix.view.calendar;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Tells a selection drag from a scroll: a finger held still on the list for the long-press time
 * starts a selection (the gesture is intercepted from then on); one that moves first scrolls.
 */
public class TouchInterceptor {
    public ListView listView;
    public float downX, downY;
    public long downTime;
    public boolean moved;
    public boolean selecting;

    public TouchInterceptor(ListView listView) {
        this.listView = listView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        int slop = ViewConfiguration.get(listView.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = event.getEventTime();
                moved = false;
                selecting = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!selecting && !moved) {
                    if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                        moved = event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout();
                        selecting = !moved;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasSelecting = selecting;
                selecting = false;
                return wasSelecting;
            default:
                break;
        }
        return selecting;
    }
}
