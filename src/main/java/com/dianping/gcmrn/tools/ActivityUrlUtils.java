/*
 * Offers two static helpers: one finds a resumed Activity by reading the framework's
 * ActivityThread through reflection, and one cuts a URL down to scheme, host and path. Both first
 * let a PatchProxy redirect registered in changeQuickRedirect supply the result in place of the
 * body.
 */
package com.dianping.gcmrn.tools;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class ActivityUrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Activity getCurrentActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = ActivityUrlUtils.changeQuickRedirect;
        // When PatchProxy.isSupport accepts the redirect, the dispatched value is returned and the
        // reflection below is skipped; most methods in these files open with the same check.
        if (PatchProxy.isSupport(args, null, redirect, 8087484)) {
            return (Activity) PatchProxy.accessDispatch(args, null, redirect, 8087484);
        }
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);

            Map activities = (Map) activitiesField.get(activityThread);
            // Returns the activity of the first record whose private paused flag is false, in the
            // map's iteration order; an empty map, or every record being paused, falls through to
            // null.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getUrlWithoutQuery(String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = ActivityUrlUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 4400201)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 4400201);
        }
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath());
        }
        return "";
    }
}
