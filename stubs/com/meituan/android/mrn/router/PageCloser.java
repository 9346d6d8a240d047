// Stand-in for the React Native container's page closer: closes the page's screen.
package com.meituan.android.mrn.router;

import android.app.Activity;

public class PageCloser {
    public void close(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }
}
