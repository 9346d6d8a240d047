// Stand-in for the ride module's mode router (its package is in no file): where the ride pages were
// opened from (the link's skip_source), which theme they take, and how they leave. The app runs them
// as its own screens, never embedded in another page.
package com.meituan.android.qcsc.business.mainprocess;

import android.app.Activity;
import android.content.Intent;

public final class ModeRouter {
    private static String skipSource;

    private ModeRouter() {
    }

    public static void setSkipSource(String source) {
        skipSource = source;
    }

    public static String getSkipSource() {
        return skipSource;
    }

    public static boolean useQcscTheme() {
        return true;
    }

    public static boolean isEmbedded() {
        return false;
    }

    public static void onExit(Activity activity) {
        skipSource = null;
    }

    public static void exit(Activity activity) {
        onExit(activity);
        activity.finish();
    }

    public static void exitWithResult(Activity activity, Intent data) {
        activity.setResult(Activity.RESULT_OK, data);
        exit(activity);
    }
}
