package com.meituan.android.uitool.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.android.singleton.ApplicationSingleton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the screens the tool follows, newest last: the app's own screens, which the tool
 * inspects, apart from the tool's own screens (ignored), which sit above them.
 */
public class ActivityUtils {
    public static final List<WeakReference<Activity>> activities = new ArrayList<>();
    public static WeakReference<Activity> current;

    public static Application getApplication() {
        return ApplicationSingleton.getInstance();
    }

    public static Context getContext() {
        return ApplicationHolder.getAppContext();
    }

    /** The tool's own screens and dialogs, which are never inspected. */
    public static boolean isIgnoredActivity(Activity activity) {
        return activity.getClass().getName().startsWith("com.meituan.android.uitool.");
    }

    public static boolean shouldTrack(Activity activity) {
        return activity != null && !isIgnoredActivity(activity);
    }

    public static void trackActivity(Activity activity) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity || isActivityDestroyed(a)) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
        current = new WeakReference<>(activity);
    }

    /** The newest followed screen that is still alive. */
    public static Activity getTopActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a != null && !isActivityFinished(a)) {
                return a;
            }
        }
        return getFallbackActivity();
    }

    public static Activity getLastActivity() {
        return getTopActivity();
    }

    /** The screen last resumed among those followed, else the top one. */
    public static Activity getCurrentActivity() {
        Activity a = current != null ? current.get() : null;
        if (a != null && !isActivityFinished(a)) {
            return a;
        }
        return getTopActivity();
    }

    /** A live screen of the app's own, as the framework's activity thread holds them. */
    public static Activity getFallbackActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            Map<?, ?> records = (Map<?, ?>) field.get(thread);
            Activity found = null;
            for (Object record : records.values()) {
                java.lang.reflect.Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (shouldTrack(activity) && !isActivityFinished(activity)) {
                    found = activity;
                }
            }
            return found;
        } catch (Exception e) {
            // no activity thread to read
        }
        return null;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isActivityFinished(activity);
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityFinished(activity);
    }

    public static int getStatusBarHeight() {
        return DisplayUtils.getStatusBarHeight();
    }

    /** A tool screen lies over the inspected page: see-through, with no dimming. */
    public static void applyWindowStyle(Window window, int backgroundColor) {
        window.setBackgroundDrawable(new ColorDrawable(backgroundColor == 0 ? Color.TRANSPARENT : backgroundColor));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public static void setupWindow(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }
}
