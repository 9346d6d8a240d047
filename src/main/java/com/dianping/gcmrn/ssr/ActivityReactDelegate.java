package com.dianping.gcmrn.ssr;

import android.app.Activity;

/**
 * The root view a server-rendered screen starts its page on: the SSR root view of that screen.
 */
public class ActivityReactDelegate extends SsrReactRootView {
    public ActivityReactDelegate(Activity activity) {
        super(activity);
    }
}
