/*
 * Checks a set of device settings that affect push delivery and opens the matching system screens
 * so the user can fix them. getPushSettingCheckResult reads a per-brand JSON config from
 * KeepAliveManager, runs the is... probe for each entry whose canCheck is true, and returns a map
 * of passed or failed results; getInvalidSettingCount counts the failures in that map. The
 * open.../request... methods send intents to settings screens, and most of them route failures
 * through handleSettingError. The only shared state is the static notificationCheckReported flag,
 * which limits the check-result analytics event. Every method first offers its arguments to
 * PatchProxy and returns the dispatched result when PatchProxy reports support.
 */
package com.meituan.phoenix.construction.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.util.ROMUtils;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.R;
import com.meituan.privacy.PrivacyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.KeepAliveNotificationUtil;
import com.sankuai.model.NoProguard;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 推送设置引导页面工具类
 */
public class PushSettingGuideUtil {
    /**
     * Redirect target consulted by every PatchProxy.isSupport call below. While it is null or the
     * call is not supported, the normal method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set after the first check-result analytics event is sent, so later calls to
     * getPushSettingCheckResult skip the event. Nothing in this class resets it.
     */
    public static boolean notificationCheckReported = false;

    /**
     * Returns only keys whose config entry exists and has canCheck true. A key that is absent
     * means the setting was not checked, not that it passed. For example, a config holding
     * ShowNotification with canCheck true and VolumeNormal with canCheck false, on a device with
     * notifications off, yields {ShowNotification=false}. The analytics event then reports
     * invalidCount 1. With no brand config at all, the method returns an empty map and logs
     * nothing.
     */
    @NonNull
    public static HashMap<String, Boolean> getPushSettingCheckResult(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 2933377)) {
            return (HashMap<String, Boolean>) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 2933377);
        }
        HashMap<String, Boolean> pushSettingCheckResult = new HashMap<>();
        JSONObject brandPushSettingGuideConfig = KeepAliveManager.getBrandPushSettingGuideConfig();
        if (brandPushSettingGuideConfig == null) {
            return pushSettingCheckResult;
        }
        // optJSONObject and optBoolean return null or false for missing or mistyped values, so a
        // malformed entry is skipped instead of throwing.
        JSONObject optJSONObject = brandPushSettingGuideConfig.optJSONObject("ShowNotification");
        if (optJSONObject != null) {
            boolean optBoolean = optJSONObject.optBoolean("canCheck");
            if (optBoolean) {
                if (!isNotificationsEnabled(activity)) {
                    pushSettingCheckResult.put("ShowNotification", false);
                } else {
                    pushSettingCheckResult.put("ShowNotification", true);
                }
            }
        }
        JSONObject optJSONObject2 = brandPushSettingGuideConfig.optJSONObject("IgnoringBatteryOptimizations");
        if (optJSONObject2 != null) {
            boolean optBoolean2 = optJSONObject2.optBoolean("canCheck");
            if (optBoolean2) {
                if (!isBatteryOptimizationIgnored(activity)) {
                    pushSettingCheckResult.put("IgnoringBatteryOptimizations", false);
                } else {
                    pushSettingCheckResult.put("IgnoringBatteryOptimizations", true);
                }
            }
        }
        JSONObject optJSONObject3 = brandPushSettingGuideConfig.optJSONObject("ExitPowerSaveMode");
        if (optJSONObject3 != null) {
            boolean optBoolean3 = optJSONObject3.optBoolean("canCheck");
            if (optBoolean3) {
                if (!isPowerSaveModeDisabled(activity)) {
                    pushSettingCheckResult.put("ExitPowerSaveMode", false);
                } else {
                    pushSettingCheckResult.put("ExitPowerSaveMode", true);
                }
            }
        }
        JSONObject optJSONObject4 = brandPushSettingGuideConfig.optJSONObject("NotificationListenerPermission");
        if (optJSONObject4 != null) {
            boolean optBoolean4 = optJSONObject4.optBoolean("canCheck");
            if (optBoolean4) {
                if (!isNotificationListenerGranted(activity)) {
                    pushSettingCheckResult.put("NotificationListenerPermission", false);
                } else {
                    pushSettingCheckResult.put("NotificationListenerPermission", true);
                }
            }
        }
        JSONObject optJSONObject5 = brandPushSettingGuideConfig.optJSONObject("NotificationPolicyAccess");
        if (optJSONObject5 != null) {
            boolean optBoolean5 = optJSONObject5.optBoolean("canCheck");
            if (optBoolean5) {
                // This check fails in two cases: policy access is not granted, or access is
                // granted and do-not-disturb is currently on.
                if (!isNotificationPolicyAccessGranted(activity)) {
                    pushSettingCheckResult.put("NotificationPolicyAccess", false);
                } else if (isInZenMode(activity)) {
                    pushSettingCheckResult.put("NotificationPolicyAccess", false);
                } else {
                    pushSettingCheckResult.put("NotificationPolicyAccess", true);
                }
            }
        }
        JSONObject optJSONObject6 = brandPushSettingGuideConfig.optJSONObject("VolumeNormal");
        if (optJSONObject6 != null) {
            boolean optBoolean6 = optJSONObject6.optBoolean("canCheck");
            if (optBoolean6) {
                if (!isVolumeNormal(activity)) {
                    pushSettingCheckResult.put("VolumeNormal", false);
                } else {
                    pushSettingCheckResult.put("VolumeNormal", true);
                }
            }
        }
        JSONObject optJSONObject7 = brandPushSettingGuideConfig.optJSONObject("WifiSleepNever");
        if (optJSONObject7 != null) {
            boolean optBoolean7 = optJSONObject7.optBoolean("canCheck");
            if (optBoolean7) {
                if (!isWifiSleepNever(activity)) {
                    pushSettingCheckResult.put("WifiSleepNever", false);
                } else {
                    pushSettingCheckResult.put("WifiSleepNever", true);
                }
            }
        }
        // Counts the false values for the analytics event. The counter stays 0 once
        // notificationCheckReported is set, because the loop is skipped.
        int i = 0;
        LogUtils2.logWarn("PushSettingGuideUtil#checkPushSettingsValid", pushSettingCheckResult.toString());

        // The flag is read and written without synchronization. Callers on different threads could
        // each send the event before one of them sets the flag.
        if (!notificationCheckReported) {
            for (boolean check : pushSettingCheckResult.values()) {
                if (!check) {
                    i++;
                }
            }
            AnalyticsHelper.sendModelViewWithParams(activity, R.string.phx_cid_im_chat_page, R.string.phx_bid_push_setting_guide_check_result, "checkList", pushSettingCheckResult.toString(), "invalidCount", String.valueOf(i));
            notificationCheckReported = true;
        }
        return pushSettingCheckResult;
    }

    /**
     * Turns do-not-disturb off by setting the Android interruption filter to 1, which is
     * INTERRUPTION_FILTER_ALL. It does nothing below API 23 or when policy access has not been
     * granted. Calling setInterruptionFilter without that access would throw, so the early return
     * keeps that case out of the error report.
     */
    public static void disableZenMode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4566336)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4566336);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT < 23 || !isNotificationPolicyAccessGranted(context)) {
                return;
            }
            ((NotificationManager) context.getSystemService("notification")).setInterruptionFilter(1);
        } catch (Exception e) {
            LogUtils2.logDebug("PushSettingGuideUtil", "disableZenMode" + e.getMessage());
            ErrorReporter.reportError("关闭勿扰模式失败", e.getMessage());
        }
    }

    /**
     * Maps the config object stored under the given key onto GuideConfigItemBean with Gson,
     * matching JSON keys to field names. It returns null when there is no brand config, when the
     * key is absent or not an object, or when parsing throws. Only a parse failure is reported.
     */
    @Nullable
    public static GuideConfigItemBean getGuideConfigItem(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 12224909)) {
            return (GuideConfigItemBean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 12224909);
        }
        JSONObject brandPushSettingGuideConfig = KeepAliveManager.getBrandPushSettingGuideConfig();
        if (brandPushSettingGuideConfig == null) {
            return null;
        }
        try {
            JSONObject optJSONObject = brandPushSettingGuideConfig.optJSONObject(str);
            if (optJSONObject != null) {
                return new Gson().fromJson(optJSONObject.toString(), GuideConfigItemBean.class);
            }
            return null;
        } catch (Exception e) {
            ErrorReporter.reportError("解析Push引导设置项失败", e.getMessage());
            return null;
        }
    }

    /**
     * Counts the false entries from getPushSettingCheckResult, so unchecked settings never add to
     * the count. Because it goes through that method, the first call can also trigger the one-time
     * analytics event. Any exception gives 0, which callers cannot tell apart from all settings
     * passing.
     */
    public static int getInvalidSettingCount(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 7708950)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 7708950)).intValue();
        }
        try {
            HashMap<String, Boolean> pushSettingCheckResult = getPushSettingCheckResult(activity);
            int i = 0;
            for (boolean check : pushSettingCheckResult.values()) {
                if (!check) {
                    i++;
                }
            }
            return i;
        } catch (Exception e) {
            LogUtils2.logWarn("PushSettingGuideUtil", e.getMessage());
            return 0;
        }
    }

    /**
     * Tries the app's notification settings screen first, passing the package and uid under both
     * the platform extra names and the plain app_package/app_uid keys. If starting that activity
     * throws, it falls back to the generic app details screen for this package. Only a failure of
     * the fallback reaches handleSettingError.
     */
    public static void openAppNotificationSettings(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15046283)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15046283);
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent2.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent2);
            } catch (Exception e2) {
                handleSettingError(context, "打开通知提醒失败", e2);
            }
        }
    }

    /**
     * Passes a flattened package/.Class string with a null class name, so startComponent takes its
     * unflattenFromString branch. That branch expands the leading dot against the package.
     */
    public static void openHighPowerSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 10730884)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 10730884);
            return;
        }
        try {
            startComponent(activity, "com.iqoo.powersaving/.PowerSavingManagerActivity", null);
        } catch (Exception e) {
            handleSettingError(activity, "设置高耗电失败", e);
        }
    }

    /**
     * Starts a vendor power-keeper activity by explicit component. It passes this app's package
     * name and display label so the target screen can locate the app. Any failure, including the
     * component not existing on the device, shows a toast and is reported.
     */
    public static void openMiuiHiddenAppsConfig(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 4047784)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 4047784);
            return;
        }
        try {
            Intent intent = new Intent(activity.getPackageName());
            intent.setComponent(new ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
            intent.putExtra("package_name", activity.getPackageName());
            intent.putExtra("package_label", activity.getResources().getString(R.string.app_name));
            activity.startActivity(intent);
        } catch (Exception e) {
            handleSettingError(activity, "设置小米后台无限制失败", e);
        }
    }

    /**
     * Delegates to KeepAliveNotificationUtil with a fixed argument of 1. Any exception it throws
     * is turned into a toast and an error report.
     */
    public static void openNotificationPermissionSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 16273181)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 16273181);
            return;
        }
        try {
            KeepAliveNotificationUtil.requestNotificationPermission(activity, 1);
        } catch (Exception e) {
            handleSettingError(activity, "设置通知使用权限失败", e);
        }
    }

    /**
     * Below API 23 nothing happens and no error is shown. The caller receives the outcome in
     * onActivityResult under requestCode and should re-run the checks there.
     */
    public static void requestNotificationPolicyAccess(Activity activity, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, 8657447)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, 8657447);
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), requestCode);
            }
        } catch (Exception e) {
            handleSettingError(activity, "跳转设置勿扰权限失败", e);
        }
    }

    /**
     * Picks a vendor autostart screen from ROMUtils brand checks, tested in order so the first
     * match wins. The branches with nested try blocks try each candidate screen in turn, moving to
     * the next when one throws. Only when every candidate fails is a single error toast shown. A
     * device matching no branch gets a failure toast without any report or log.
     */
    public static void openAutoStartSettings(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 9189921)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 9189921);
        } else if (ROMUtils.isXiaomi()) {
            try {
                startComponent(activity, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } catch (Exception e) {
                handleSettingError(activity, "设置自启动失败", e);
            }
        } else if (ROMUtils.isHuawei()) {
            try {
                startComponent(activity, "com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
            } catch (Exception e2) {
                try {
                    startComponent(activity, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                } catch (Exception e3) {
                    try {
                        startComponent(activity, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                    } catch (Exception e4) {
                        // Reports the first failure from this chain, not the last one.
                        handleSettingError(activity, "设置自启动失败", e2);
                    }
                }
            }
        } else if (ROMUtils.isVivo()) {
            try {
                launchAppByPackage(activity, "com.iqoo.secure");
            } catch (Exception e5) {
                handleSettingError(activity, "设置自启动失败", e5);
            }
        } else if (ROMUtils.isOppo()) {
            // launchAppByPackage asks the package manager for a launch intent. The first candidate
            // here is a component-style string, and if no launch intent comes back, the exception
            // drops through to the plain package names.
            try {
                launchAppByPackage(activity, "com.coloros.safecenter/com.coloros.safecenter.startupapp.StartupAppListActivity");
            } catch (Exception e6) {
                try {
                    launchAppByPackage(activity, "com.coloros.safecenter");
                } catch (Exception e7) {
                    try {
                        launchAppByPackage(activity, "com.coloros.oppoguardelf");
                    } catch (Exception e8) {
                        try {
                            launchAppByPackage(activity, "com.coloros.phonemanager");
                        } catch (Exception e9) {
                            handleSettingError(activity, "设置自启动失败", e8);
                        }
                    }
                }
            }
        } else if (ROMUtils.isMeizu()) {
            try {
                launchAppByPackage(activity, "com.meizu.safe");
            } catch (Exception e10) {
                handleSettingError(activity, "设置自启动失败", e10);
            }
        } else if (ROMUtils.isBrand("samsung")) {
            try {
                launchAppByPackage(activity, "com.samsung.android.sm_cn");
            } catch (Exception e11) {
                handleSettingError(activity, "设置自启动失败", e11);
            }
        } else {
            ToastUtils.showToast(activity, "设置自启动失败");
        }
    }

    /**
     * Shows the message as a short toast, sends it to ErrorReporter with the exception message,
     * and logs both together. exc must not be null, because getMessage is called on it directly.
     */
    public static void handleSettingError(Context context, String str, Exception exc) {
        if (PatchProxy.isSupport(new Object[]{context, str, exc}, null, changeQuickRedirect, 6349118)) {
            PatchProxy.accessDispatch(new Object[]{context, str, exc}, null, changeQuickRedirect, 6349118);
            return;
        }
        ToastUtils.showShortToast(context, str);
        ErrorReporter.reportError(str, exc.getMessage());
        LogUtils2.logDebug("PushSettingGuideUtil", str + exc.getMessage());
    }

    /**
     * Treats a missing PowerManager or a failing query as passing (true), so this check only fails
     * when power-save mode is positively reported on.
     */
    public static boolean isPowerSaveModeDisabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3542076)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3542076)).booleanValue();
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        if (powerManager != null) {
            try {
                return !powerManager.isPowerSaveMode();
            } catch (Exception e) {
                ErrorReporter.reportError("isPowerSaveMode", e.getMessage());
                LogUtils2.logDebug("PushSettingGuideUtil", "isPowerSaveMode:" + e.getMessage());
                return true;
            }
        }
        return true;
    }

    /**
     * Below API 23, or without a PowerManager, the result is false. On those devices the
     * IgnoringBatteryOptimizations check always fails when enabled in the config.
     */
    public static boolean isBatteryOptimizationIgnored(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1350741)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1350741)).booleanValue();
        }
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        if (powerManager != null && Build.VERSION.SDK_INT >= 23) {
            try {
                return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
            } catch (Exception e) {
                ErrorReporter.reportError("isIgnoringBatteryOptimizations", e.getMessage());
                LogUtils2.logDebug("PushSettingGuideUtil", "isIgnoringBatteryOptimizations:" + e.getMessage());
                return false;
            }
        }
        return false;
    }

    /**
     * Reports do-not-disturb only when the interruption filter can be read, which needs API 23 and
     * granted policy access. Otherwise, or on an exception, it returns false. For example, a
     * filter of 2 (priority only) returns true.
     */
    public static boolean isInZenMode(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14763604)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 14763604)).booleanValue();
        }
        try {
            if (Build.VERSION.SDK_INT >= 23 && isNotificationPolicyAccessGranted(context)) {
                int currentInterruptionFilter = ((NotificationManager) context.getSystemService("notification")).getCurrentInterruptionFilter();
                boolean z = true;
                // filter 1 (all notifications) or 0 (unknown) means do-not-disturb is off
                if (currentInterruptionFilter == 1 || currentInterruptionFilter == 0) {
                    z = false;
                }
                LogUtils2.logWarn("PushSettingGuideUtil", "勿扰模式:" + z);
                return z;
            }
        } catch (Exception e) {
            LogUtils2.logWarn("PushSettingGuideUtil", "isInZenMode" + e.getMessage());
        }
        return false;
    }

    /**
     * Defers to KeepAliveNotificationUtil, and an exception counts as not granted (false).
     */
    public static boolean isNotificationListenerGranted(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16036946)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16036946)).booleanValue();
        }
        try {
            return KeepAliveNotificationUtil.isNotificationListenerEnabled(context);
        } catch (Exception e) {
            ErrorReporter.reportError("isNotificationListenerPermissionGranted", e.getMessage());
            LogUtils2.logDebug("PushSettingGuideUtil", "isNotificationListenerPermissionGranted:" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns false only when there is no NotificationManager or the platform query says no. Below
     * API 24 it assumes access (true), and an exception also yields true. A failed query therefore
     * never makes the NotificationPolicyAccess check fail through this method.
     */
    public static boolean isNotificationPolicyAccessGranted(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6457754)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6457754)).booleanValue();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= 24) {
                return notificationManager.isNotificationPolicyAccessGranted();
            }
            return true;
        } catch (Exception e) {
            ErrorReporter.reportError("isNotificationPolicyAccessGranted", e.getMessage());
            LogUtils2.logDebug("PushSettingGuideUtil", "isNotificationPolicyAccessGranted:" + e.getMessage());
            return true;
        }
    }

    /**
     * Uses the support-library NotificationManagerCompat so the same call works on every API
     * level. An exception counts as disabled (false).
     */
    public static boolean isNotificationsEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11142846)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11142846)).booleanValue();
        }
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            ErrorReporter.reportError("isNotificationsEnabled", e.getMessage());
            LogUtils2.logDebug("PushSettingGuideUtil", "isNotificationsEnabled:" + e.getMessage());
            return false;
        }
    }

    /**
     * Compares the notification stream (Android stream type 5) against a threshold of 10% of its
     * maximum, truncated to an int. The volume must be strictly above that threshold. With a
     * maximum of 15 the threshold is 1, so the volume must be at least 2. With a maximum of 7 the
     * threshold is 0, so any non-zero volume passes.
     */
    public static boolean isVolumeNormal(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10707057)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10707057)).booleanValue();
        }
        int i = 0;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            i = (int) (audioManager.getStreamMaxVolume(5) * 0.1d);
            // A null AudioManager causes an exception here, which leads to the false result below.
            return audioManager.getStreamVolume(5) > i;
        } catch (Exception e) {
            ErrorReporter.reportError("isVolumeNormal", e.getMessage());
            LogUtils2.logDebug("PushSettingGuideUtil", "isVolumeNormal:" + e.getMessage());
            return false;
        }
    }

    /**
     * Passes only when the Wi-Fi sleep policy equals 2, the Android value for never sleeping. If
     * the setting is missing, getInt throws SettingNotFoundException and the check counts as
     * passing (true).
     */
    public static boolean isWifiSleepNever(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16162682)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16162682)).booleanValue();
        }
        try {
            return Settings.System.getInt(context.getContentResolver(), "wifi_sleep_policy") == 2;
        } catch (Exception e) {
            ErrorReporter.reportError("isWifiSleepNever", e.getMessage());
            LogUtils2.logDebug("PushSettingGuideUtil", "isWifiSleepNever:" + e.getMessage());
            return true;
        }
    }

    /**
     * Opens the system prompt asking to exempt this app from battery optimizations. The package
     * URI is built from PrivacyUtil.getPackageName() rather than from the activity. The result
     * arrives in onActivityResult under requestCode.
     */
    public static void requestIgnoreBatteryOptimizations(Activity activity, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, 320619)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode)}, null, changeQuickRedirect, 320619);
            return;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + PrivacyUtil.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            handleSettingError(activity, "设置忽略电池优化失败", e);
        }
    }

    /**
     * Gson target for one config entry from getGuideConfigItem. Each field is filled from the JSON
     * key of the same name and keeps its default (null or false) when the key is absent.
     */
    @NoProguard
    public class GuideConfigItemBean {
        public String settingsTitle;

        /**
         * Read through isShowSetting, which is separate from canCheck. canCheck is what
         * getPushSettingCheckResult reads from the raw JSON.
         */
        public boolean showSetting;

        /**
         * Paired with nativeUrl and h5Url through isNativeSetting, which callers read to choose
         * between the two URLs.
         */
        public boolean nativeSetting;

        public boolean canCheck;

        public String h5Url;

        public String nativeUrl;

        public static ChangeQuickRedirect changeQuickRedirect;

        public String getSettingsTitle() {
            return settingsTitle;
        }

        public boolean isShowSetting() {
            return showSetting;
        }

        public boolean isNativeSetting() {
            return nativeSetting;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getNativeUrl() {
            return nativeUrl;
        }
    }

    /**
     * Starts the launch intent the package manager returns for packageName. It has no try block of
     * its own, so callers wrap each call and treat any exception as a signal to move to the next
     * candidate.
     */
    public static void launchAppByPackage(Activity activity, @NonNull String packageName) {
        if (PatchProxy.isSupport(new Object[]{activity, packageName}, null, changeQuickRedirect, 3395930)) {
            PatchProxy.accessDispatch(new Object[]{activity, packageName}, null, changeQuickRedirect, 3395930);
            return;
        }
        activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(packageName));
    }

    /**
     * With an empty or null className, packageName must be a flattened package/class string such
     * as pkg/.Activity. Otherwise the two arguments form an explicit component.
     * FLAG_ACTIVITY_NEW_TASK is added, and launch failures propagate to the caller.
     */
    public static void startComponent(Activity activity, String packageName, String className) {
        if (PatchProxy.isSupport(new Object[]{activity, packageName, className}, null, changeQuickRedirect, 7484179)) {
            PatchProxy.accessDispatch(new Object[]{activity, packageName, className}, null, changeQuickRedirect, 7484179);
            return;
        }
        Intent intent = new Intent();
        if (TextUtils.isEmpty(className)) {
            intent.setComponent(ComponentName.unflattenFromString(packageName));
        } else {
            intent.setComponent(new ComponentName(packageName, className));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
