/*
 * Rescales the app's screen density so layouts match a design drawn at a configured pixel width,
 * and keeps activities in step with it. install applies the density to the top activity and
 * registers lifecycleCallbacks, which reapply it on create, start and resume and recreate
 * activities that existed before registration. restoreDensity puts back the density captured on
 * the first apply and unregisters the callbacks. The static fields are shared by all of these, so
 * the class holds one global state.
 */
package com.meituan.android.uitool.biz.uitest.utils;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.meituan.android.uitool.FoodUEToolsActivity;
import com.meituan.android.uitool.utils.ActivityLifecycleAdapter;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ApplicationHolder;
import com.meituan.android.uitool.utils.ViewInfoUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class DensityManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Density before the first adjustment; 0 means applyDensity has never run, which
     * restoreDensity treats as nothing to undo.
     */
    public static int originalDensityDpi;

    /**
     * toString() values of activities created while the callbacks are registered, excluding
     * FoodUEToolsActivity; onActivityResumed uses it to find instances that predate registration.
     */
    public static List<String> activityNames = new ArrayList<>();
    /**
     * 按配置的截图密度调整当前密度，并注册Activity生命周期回调
     */
    static public void install() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5573135)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5573135);
            return;
        }

        try {
            Activity activity = ActivityUtils.getTopActivity();
            applyDensity(activity);
            // Unregistering first keeps a repeated install from registering the same callbacks
            // twice and receiving each event twice. Any Throwable is swallowed, so if applyDensity
            // fails the callbacks are never registered.
            ApplicationHolder.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            ApplicationHolder.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        } catch (Throwable throwable) {

        }
    }

    static public void applyDensity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 5083101)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 5083101);
            return;
        }
        Resources resources = ViewInfoUtils.getResources2();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();

        // Captured only once, so later calls, which see the already changed density, do not
        // overwrite the value restoreDensity needs.
        if (originalDensityDpi == 0) {
            originalDensityDpi = configuration.densityDpi;
        }

        int originalDevicePix = UetoolConfig.getDensity();

        int densityDpi = configuration.densityDpi;

        int width = metrics.widthPixels;
        int mdpi = 320;
        // Scales a 320 dpi baseline by screen width over design width: a 1080 px wide screen with
        // the default 750 gives 320*1080/750.0 = 460.8, and adding 0.5 before truncation rounds it
        // to 461.
        densityDpi = (int) (mdpi * width / (double) originalDevicePix + 0.5);

        // The Configuration returned by getConfiguration is changed in place and then pushed back
        // through updateConfiguration.
        configuration.densityDpi = densityDpi;
        resources.updateConfiguration(configuration, null);

        // The activity's Resources may be a different object from getResources2(), so the same
        // configuration is applied to it as well.
        if (activity != null) {
            Resources resouces = activity.getResources();
            resouces.updateConfiguration(configuration, null);
        }
    }

    /**
     * 恢复原始密度并注销生命周期回调
     */
    static public void restoreDensity() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4333359)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4333359);
            return;
        }

        try {
            // If no density was ever applied, there is nothing to undo and the callbacks are left
            // as they are.
            if (originalDensityDpi == 0) {
                return;
            }

            Resources resources = ViewInfoUtils.getResources2();
            Configuration configuration = resources.getConfiguration();
            configuration.densityDpi = originalDensityDpi;
            // Only the Resources from getResources2() are reset here; activity Resources changed
            // by applyDensity are not touched.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

            ApplicationHolder.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } catch (Throwable throwable) {

        }
    }

    public static void refreshDensity(Activity activity) {
        applyDensity(activity);
    }

    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleAdapter() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Reapplied on each create, start and resume so that every activity's Resources carry
            // the scaled density.
            refreshDensity(activity);
            if (!(activity instanceof FoodUEToolsActivity)) {
                getActivityNames().add(activity.toString());
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes one matching entry so the list does not keep names of destroyed activities.
            getActivityNames().remove(activity.toString());
            super.onActivityDestroyed(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            refreshDensity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            refreshDensity(activity);
            // An activity missing from the list was created before the callbacks were registered
            // and laid out with the old density, so it is recreated. The new instance is added in
            // onActivityCreated under its own toString(), which keeps it from being recreated
            // again when it resumes.
            if (!getActivityNames().contains(activity.toString()) && !(activity instanceof FoodUEToolsActivity)) {
                activity.recreate();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
        }
    };

    public static List<String> getActivityNames() {
        return activityNames;
    }
}
