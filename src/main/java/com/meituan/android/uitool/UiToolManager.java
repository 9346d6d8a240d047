/*
 * Runs a floating UI inspection tool through static state shared by every caller: the menu view
 * `plugin`, the `running` flag and the `enabled` flag. start() resolves an Application, checks
 * overlay permission on Android 6.0 and later, registers the activity lifecycle callbacks, shows
 * the menu and sets running. While registered, the callbacks track each eligible activity; on
 * resume they show the menu again if running and reset it. stop() reports a click, clears running,
 * dismisses and drops the menu, clears mock state and picked views, then unregisters the
 * callbacks.
 */
package com.meituan.android.uitool;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import com.meituan.android.uitool.base.EventReporter;
import com.meituan.android.uitool.biz.attr.dialog.provider.impl.AttrDialogProvider;
import com.meituan.android.uitool.helper.ViewPicker;
import com.meituan.android.uitool.plugin.PxeMenuView;
import com.meituan.android.uitool.utils.ActivityLifecycleAdapter;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ApplicationHolder;
import com.meituan.android.uitool.utils.MockState;
import com.meituan.android.uitool.utils.PermissionUtils;
import com.meituan.android.uitool.utils.ToastUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UiToolManager {

    /**
     * Created lazily by getPlugin and set to null by stop, so the next getPlugin after a stop
     * builds a new menu view.
     */
    public static PxeMenuView plugin;
    /**
     * Set true only at the end of a successful start and false in stop; onActivityResumed reads it
     * through isRunning.
     */
    public static boolean running;
    /**
     * Only stored by setEnabled and read by isEnabled; start and stop do not check it.
     */
    public static boolean enabled = true;

    public static Set<String> getWhitelist() {
        return WhitelistHolder.getClassNames();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isStarted() {
        return running;
    }

    public static void setEnabled(boolean enabled) {
        UiToolManager.enabled = enabled;
    }

    public static class WhitelistHolder {
        /**
         * Insertion-ordered set seeded once at class load with the AttrDialogProvider class name;
         * getClassNames returns this same set, so anything a caller adds is seen by every other
         * caller.
         */
        public static final Set<String> classNames = new LinkedHashSet<>();
        static {
            classNames.add(AttrDialogProvider.class.getName());
        }

        public static Set<String> getClassNames() {
            return classNames;
        }
    }

    public static Application.ActivityLifecycleCallbacks activityCallbacks = new ActivityLifecycleAdapter() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            // Activities rejected by shouldTrack are skipped here and in onActivityResumed.
            if (!ActivityUtils.shouldTrack(activity)) return;
            ActivityUtils.trackActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            if (!ActivityUtils.shouldTrack(activity)) return;

            ActivityUtils.trackActivity(activity);

            // 显示菜单
            if(isRunning()) {
                // The menu is shown again only when running, but the resetMenu call after this
                // block runs on every tracked resume and, through getPlugin, may create the menu
                // view.
                getPlugin().show();
            }

            // 重置菜单
            getPlugin().resetMenu();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }
    };

    /**
     * 释放当前插件
     */
    public static void releasePlugin() {
        if (plugin != null) {
            // Only clears the selection; unlike stop it keeps the plugin and the running flag.
            plugin.clearSelection();
        }
    }


    /**
     * 停止UiTool工具
     */
    public static void stop() {

        //  统计：关闭UI工具
        EventReporter.reportClick("");

        // After this, resumes no longer call show, though the callbacks stay registered until they
        // are unregistered below.
        running = false;

        if(plugin != null) {
            plugin.dismissAndStopTest();
            // Dropping the reference makes the next getPlugin build a fresh PxeMenuView.
            plugin = null;
        }

        // release resources
        releaseResources();

        // 取消监听声明周期
        Application app = ApplicationHolder.getApplication();
        // Unregistering needs the held Application; when none is held this step is skipped.
        if(app != null) {
            app.unregisterActivityLifecycleCallbacks(activityCallbacks);
        }
    }


    /**
     * 获取菜单视图
     */
    public static PxeMenuView getPlugin() {
        if (plugin == null) {
            // Needs an Application in ApplicationHolder, normally set by initApplication; if the
            // holder returns null, calling getApplicationContext on it throws a
            // NullPointerException.
            plugin = new PxeMenuView(ApplicationHolder.getApplication().getApplicationContext());
        }
        return plugin;
    }


    /**
     * 初始化上下文
     */
    public static void initApplication() {
        // 初始化上下文
        if(ApplicationHolder.getApplication() != null) {
            // An Application that is already held is kept and never replaced here.
            return;
        }

        // 初始化Application
        Activity activity = ActivityUtils.getTopActivity();
        if(activity != null) {
            // Prefers the top activity's Application and falls back to
            // ActivityUtils.getApplication when no activity is on top.
            ApplicationHolder.setApplication(activity.getApplication());
        } else {
            ApplicationHolder.setApplication(ActivityUtils.getApplication());
        }
    }

    /**
     * 启动UiTool插件
     */
    public static void start() {

        // 初始化上下文
        initApplication();

        // 判断是否开启悬浮窗权限 android 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(ApplicationHolder.getAppContext())) {
            // Without overlay permission the tool shows a toast, requests the permission and
            // returns; nothing is registered and running is unchanged, so start must be called
            // again once permission is granted.
            ToastUtils.showCurrentToast("请手动开启悬浮窗权限", Toast.LENGTH_SHORT);
            PermissionUtils.requestOverlayPermission(ApplicationHolder.getAppContext());
            return;
        }

        // 获取Application和当前Activity
        Application app = ApplicationHolder.getApplication();
        Activity activity = ActivityUtils.getTopActivity();
        // Without an Application or a top activity, the start is abandoned silently.
        if(app == null || activity == null) return;

        // 监听程序声明周期
        app.registerActivityLifecycleCallbacks(activityCallbacks);

        // 显示菜单
        getPlugin().show();

        // 标记为可显示插件
        running = true;
    }

    /**
     * 设置开关并启动UiTool工具
     */
    public static void enable(boolean isEnable) {

        // The flag is stored and start always follows, whether isEnable is true or false.
        setEnabled(isEnable);
        start();
    }


    /**
     * 释放资源
     */
    public static void releaseResources() {
        // 清空所有信息
        MockState.setMockModel(null);

        // 去除所有View
        ViewPicker.getInstance().clearViews();
    }

    public static boolean isRunning() {
        return running;
    }
}
