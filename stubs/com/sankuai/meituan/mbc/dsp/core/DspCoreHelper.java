// Stand-in for the DSP launch SDK's core helper, with the members its callers use: the home page is
// the app's launcher screen, a target is the activity an intent resolves to, lifecycle steps go to
// the log; a fallback or a forward ends the calling screen; the privacy choice is kept in the
// SDK's own preferences.
package com.sankuai.meituan.mbc.dsp.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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

    public static boolean logLifecycle(Activity activity, String step) {
        return reportLifecycle(activity, step);
    }

    /** A launch intent of the SDK carries the intent to forward. */
    public static boolean isValidIntent(Intent intent) {
        return intent.hasExtra("_originRealIntent");
    }

    public static void reportInvalidIntent(Activity activity) {
        Logan.w("dsp invalid intent " + activity.getIntent(), 3);
    }

    /** An intent that the SDK woke the app with. */
    public static boolean isDspIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra("_isDspWake", false);
    }

    public static boolean hasActivityOfClass(Activity activity, Intent intent, String className) {
        return intent != null && isTargetActivity(activity, intent, className);
    }

    public static boolean canStartActivity(Activity activity, Intent intent) {
        return intent != null && intent.resolveActivityInfo(activity.getPackageManager(), 0) != null;
    }

    /** True when the target can be launched as it is (it resolves to an activity). */
    public static boolean tryDirectLaunch(Activity activity, Intent intent) {
        return canStartActivity(activity, intent);
    }

    /** True when the target runs in another process than the application's. */
    public static boolean needsChildProcessFlag(Activity activity, Intent intent) {
        ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), 0);
        return info != null && info.processName != null
                && !info.processName.equals(activity.getApplicationInfo().processName);
    }

    public static void launchIntent(Activity activity, Intent intent, boolean finish) {
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /** The home page, with the target above it when there is one; the calling screen ends. */
    public static void openFallbackHome(Activity activity, Intent target) {
        if (target == null) {
            startHomePage(activity);
        } else {
            startColdLaunch(activity, target);
        }
        activity.finish();
    }

    /** The target when it resolves, else the home page; the calling screen ends. */
    public static void forwardIntent(Activity activity, Intent intent) {
        if (canStartActivity(activity, intent)) {
            activity.startActivity(intent);
        } else {
            startHomePage(activity);
        }
        activity.finish();
    }

    /** The loading page needs no window change here. */
    public static void prepareLoadingPage(Activity activity) {
    }

    public static SharedPreferences getPrivacyPreferences(Context context) {
        return context.getSharedPreferences("dsp_privacy", Context.MODE_PRIVATE);
    }
}
