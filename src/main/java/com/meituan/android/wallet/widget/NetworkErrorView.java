/*
 * Fills its parent with a centered fixed retry message; each click calls the registered refresh
 * listener, and does nothing while none is set.
 */
package com.meituan.android.wallet.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The wallet pages' load error: a tap asks its listener to load again.
 */
public class NetworkErrorView extends TextView {

    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener refreshListener;

    public NetworkErrorView(Context context) {
        super(context);
        setText("网络异常，点击重试");
        setGravity(Gravity.CENTER);
        // Both -1 values are MATCH_PARENT, so the message spans a LinearLayout parent in width and
        // height.
        setLayoutParams(new android.widget.LinearLayout.LayoutParams(-1, -1));
        setOnClickListener(v -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns the retry tap off.
     */
    public void setNetworkErrorRefresh(RefreshListener listener) {
        this.refreshListener = listener;
    }
}
