// Stand-in for the DSP launch SDK's core helper, with the members its callers use: the home page is
// the app's launcher screen, a target is the activity an intent resolves to, lifecycle steps go to
// the log.
package com.sankuai.meituan.mbc.dsp.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.view.Window;

import com.dianping.networklog.Logan;

public class DspCoreHelper {
    /** A consent dialog's window fills the screen. */
    public static void setupDialogWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void startHomePage(Activity activity) {
        Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (home != null) {
            activity.startActivity(home);
        }
    }

    public static boolean isTargetActivity(Activity activity, Intent intent, String className) {
        ResolveInfo info = activity.getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null && className.equals(info.activityInfo.name);
    }

    /** A cold start opens the home page first, with the target above it. */
    public static void startColdLaunch(Activity activity, Intent target) {
        Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (home == null) {
            activity.startActivity(target);
        } else {
            activity.startActivities(new Intent[]{home, target});
        }
    }

    /** Logs the step; true: reported (a caught exception goes on). */
    public static boolean reportLifecycle(Activity activity, String step) {
        Logan.w("dsp lifecycle " + activity.getClass().getSimpleName() + " " + step, 3);
        return true;
    }
}
