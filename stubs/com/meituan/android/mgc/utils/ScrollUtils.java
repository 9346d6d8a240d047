// Stand-in for the mini-game container's list scroll helper: scrolls a list to a position, smoothly
// through its layout manager.
package com.meituan.android.mgc.utils;

import android.support.v7.widget.RecyclerView;

public final class ScrollUtils {
    private ScrollUtils() {
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        if (recyclerView == null || recyclerView.getAdapter() == null
                || position < 0 || position >= Math.max(1, recyclerView.getAdapter().getItemCount())) {
            return;
        }
        recyclerView.smoothScrollToPosition(position);
    }
}
