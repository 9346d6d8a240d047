package com.meituan.android.base.analyse;

import android.app.Activity;

/**
 * The pause and resume of the app's activities, for listeners that work only while the app is in
 * the foreground.
 */
public interface ActivityLifecycleListener {

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
