// Stand-in for the page-speed metrics of the app's monitoring (for the product detail): a page's steps
// (start, resume, end) go to the log; no monitoring server is rebuilt.
package com.meituan.android.phoenix.atom.metrics;

import android.util.Log;

public final class PageMetrics {
    private PageMetrics() {
    }

    public static void log(String page, String step) {
        Log.d("PageMetrics", page + " " + step);
    }
}
