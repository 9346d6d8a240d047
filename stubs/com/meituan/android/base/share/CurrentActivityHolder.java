// Stand-in for the platform's current-activity holder, which a host app fills: this app fills
// none, so there is no current activity.
package com.meituan.android.base.share;

import android.app.Activity;

public class CurrentActivityHolder {
    public static Activity getCurrentActivity() {
        return null;
    }
}
