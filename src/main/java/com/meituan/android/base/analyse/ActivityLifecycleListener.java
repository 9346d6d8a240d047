package com.meituan.android.base.analyse;

import android.app.Activity;

/**
 * Told when the app's screens are resumed and paused, so the listener knows whether the app is in
 * front.
 */
public interface ActivityLifecycleListener {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
