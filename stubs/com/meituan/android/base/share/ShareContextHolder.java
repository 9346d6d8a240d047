// Stand-in for the platform's share context holder, which a host app fills with its current
// screen: this app fills none, so there is no current screen.
package com.meituan.android.base.share;

import android.app.Activity;

public class ShareContextHolder {
    public static Activity getCurrentContext() {
        return CurrentActivityHolder.getCurrentActivity();
    }
}
