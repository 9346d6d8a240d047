package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list that the user refreshes by pulling it down from its top, while its mode allows: a pull
 * farther than the threshold starts a refresh (onPullToRefresh) that lasts until
 * onRefreshComplete.
 */
public abstract class PullToRefreshBase extends ListView {
    public enum Mode {
        DISABLED,
        PULL_DOWN_TO_REFRESH
    }

    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private boolean refreshing;
    private float pullStartY = -1;

    public PullToRefreshBase(Context context) {
        super(context);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    /** Told once a pull starts a refresh. */
    protected abstract void onPullToRefresh();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.PULL_DOWN_TO_REFRESH && !refreshing) {
            boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                pullStartY = atTop ? event.getY() : -1;
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && pullStartY >= 0) {
                if (event.getY() - pullStartY > getResources().getDisplayMetrics().density * 64) {
                    refreshing = true;
                    onPullToRefresh();
                }
                pullStartY = -1;
            }
        }
        return super.onTouchEvent(event);
    }
}
