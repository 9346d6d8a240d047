/*
 * Turns drags over a ListView of calendar cells into date choices. onTouch sends each move and
 * each release to dispatchSelection. That method checks the raw screen point against the child
 * views, going down into the ViewGroup that contains it, to find a view tagged with a CalendarDay.
 * The first enabled day hit sets startTime and fires onDateChosen, and later moves over enabled
 * days fire onRangeSelected. A release fires onDateCancelled, and then onTouch resets both times
 * to -1. handleMove runs after each move and scrolls the list when the finger passes topBound or
 * bottomBound.
 */
package com.meituan.android.phoenix.view.calendar;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectionTouchHandler {
    /**
     * Robust
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CalendarListView.OnMultiChooseListener listener;
    public ListView listView;
    /**
     * Only handleMove updates these, so the first move of a gesture is measured from where the
     * moves of the previous gesture ended.
     */
    public float lastX, lastY;
    /**
     * Raw screen y limits for auto-scrolling. With the default 0 for both, any mostly downward
     * move with y above 0 scrolls, and upward moves never scroll.
     */
    public int topBound = 0, bottomBound = 0;

    /**
     * -1 means no start has been chosen in the current gesture. dispatchSelection sets startTime
     * from the first enabled day hit, and onTouch puts -1 back after a release.
     */
    public long startTime = -1;
    public long endTime = -1;

    public SelectionTouchHandler(ListView lv) {
        if (PatchProxy.isSupport(new Object[]{lv}, this, changeQuickRedirect, 15847766)) {
            PatchProxy.accessDispatch(new Object[]{lv}, this, changeQuickRedirect, 15847766);
            return;
        }
        this.listView = lv;
    }

    public final Rect getViewRect(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 12898615)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 12898615);
        }
        int[] location = new int[2];
        // Screen coordinates, so the rectangle matches the getRawX and getRawY values used in the
        // hit tests.
        v.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }

    public final void handleMove(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 12728520)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 12728520);
            return;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float x = event.getRawX();
            float y = event.getRawY();

            float xMove = x - lastX;
            float yMove = y - lastY;

            // A move scrolls only if it is mostly vertical and heads toward a bound the finger has
            // passed. Example: with bottomBound 1500, a move from y 1510 to 1520 while x changes
            // by 3 scrolls by 20 px.
            if (Math.abs(yMove) > Math.abs(xMove)) {
                if (yMove > 0 && y > bottomBound) {
                    listView.smoothScrollBy(20, 0);
                }
                if (yMove < 0 && y < topBound) {
                    listView.smoothScrollBy(-20, 0);
                }
            }

            lastX = x;
            lastY = y;
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, 11501447)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, 11501447);
        }

        // ACTION_DOWN is not handled, so a start date is only picked up on the first move or on a
        // release over an enabled day. The method returns true for every action.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Selection runs before handleMove, so hit testing uses the layout from before
                // this move's scroll.
                dispatchSelection(listView, event);
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                dispatchSelection(listView, event);
                // The reset comes after the release is dispatched, so the listener gets that
                // gesture's endTime and the next gesture starts a new selection.
                startTime = -1;
                endTime = -1;
                break;
        }
        return true;
    }

    public final void dispatchSelection(ViewGroup vg, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{vg, event}, this, changeQuickRedirect, 6258948)) {
            PatchProxy.accessDispatch(new Object[]{vg, event}, this, changeQuickRedirect, 6258948);
            return;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Children are scanned in order. Once the first ViewGroup that contains the point has been
        // searched recursively, the remaining siblings are skipped.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);
            if (getViewRect(view).contains(x, y)) {
                if (view.getTag(CalendarIds.calendar_tag_model) != null && view.getTag(CalendarIds.calendar_tag_model) instanceof CalendarDay) {
                    CalendarDay item = (CalendarDay) view.getTag(CalendarIds.calendar_tag_model);
                    if (item.isEnabled()) {
                        // On a release with no start yet, onDateChosen fires here, and then the
                        // release branch below sets endTime and reports onDateCancelled with the
                        // same time.
                        if (startTime < 0) {
                            startTime = item.getTime();
                            if (listener != null) {
                                listener.onDateChosen(item.getTime());
                            }

                        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            // endTime is only recorded on a move when a listener is set.
                            if (listener != null) {
                                endTime = item.getTime();
                                listener.onRangeSelected(startTime, item.getTime());
                            }

                        }
                    }
                    // This also runs for disabled days. In that case endTime keeps the value from
                    // the last move, or -1 if there was none, and the listener receives that
                    // value. A release outside every tagged view sends no callback.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (item.isEnabled()) {
                            endTime = item.getTime();
                        }
                        if (listener != null) {
                            listener.onDateCancelled(endTime);
                        }
                    }

                }

            }
            if (view instanceof ViewGroup && getViewRect(view).contains(x, y)) {
                dispatchSelection((ViewGroup) view, event);
                break;
            }

        }

    }

    public void setBottomBound(int bottomBound) {
        this.bottomBound = bottomBound;
    }

    public void setTopBound(int topBound) {
        this.topBound = topBound;
    }

    public void setListener(CalendarListView.OnMultiChooseListener listener) {
        this.listener = listener;
    }
}
