/*
 * Decides from remote dynamic config which keep-alive and push-setting-guide features apply on the
 * current device, and starts the keep-alive SDK with callbacks that ask those getters again each
 * time they are called. Seven feature getters first require isKeepAliveFeatureEnabled, which
 * combines the "androidpush" A/B strategy with the per-brand switch in KeepAliveConfig, and then
 * read one boolean from that same config object. Brand-specific values come from testing ROMUtils
 * checks in a fixed order; three of the four brand lookups then try the lower-cased manufacturer
 * key, and all four finally fall back to "otherBrand". checkPushSettingGuideDelayed is the delayed
 * entry into initKeepAlive, and the static guideShown flag limits it to one run.
 */
package com.meituan.phoenix.construction.push;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.util.ROMUtils;
import com.meituan.android.common.locate.Locator;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.passport.PassportManager;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.keepalive.wrapper.NotificationProvider;
import com.sankuai.meituan.keepalive.wrapper.SdkLogger;
import com.sankuai.meituan.keepalive.wrapper.KeepAliveSwitches;
import com.sankuai.meituan.keepalive.wrapper.KeepAliveSdk;

import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

public class KeepAliveManager {
    /**
     * Passed to PatchProxy.isSupport with a per-method numeric id at the start of most methods.
     * When that reports support, PatchProxy.accessDispatch supplies the result and the method's
     * own body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static for the whole process; the runnable in checkPushSettingGuideDelayed reads it and sets
     * it through getGuideShown and setGuideShown, and being public, other code can reset it.
     */
    public static boolean guideShown;


    /**
     * Has no A/B gate and no manufacturer-key fallback, unlike isKeepAliveEnabled; a missing
     * config, a missing "alwaysShowPushSettingGuide" object or a missing brand key each give
     * false.
     */
    public static boolean isAlwaysShowPushSettingGuide() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 14757269)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 14757269)).booleanValue();
        }
        JSONObject config = getPushSettingGuideConfig();
        if (config == null) {
            return false;
        }
        JSONObject config2 = config.optJSONObject("alwaysShowPushSettingGuide");
        if (config2 == null) {
            return false;
        }
        // Order matters: a device that passes more than one ROMUtils check uses the first matching
        // key.
        if (ROMUtils.isHuawei()) {
            return config2.optBoolean("huawei");
        }
        if (ROMUtils.isOppo()) {
            return config2.optBoolean("oppo");
        }
        if (ROMUtils.isVivo()) {
            return config2.optBoolean("vivo");
        }
        if (ROMUtils.isXiaomi()) {
            return config2.optBoolean("xiaomi");
        }
        return config2.optBoolean("otherBrand");
    }

    /**
     * The result is also written to storage under "sp_key_enable_dp_push_bg" by initKeepAliveSdk
     * before the SDK starts.
     */
    public static boolean isDpPushBgEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 779818)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 779818)).booleanValue();
        } else if (!isKeepAliveFeatureEnabled()) {
            return false;
        } else {
            JSONObject config = getKeepAliveConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enableDpPushBg");
        }
    }

    public static boolean isPushAbTestEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // True only when the strategy value is exactly "B"; null, any other value, or a different
        // case such as "b" gives false, because TextUtils.equals is null-safe and case-sensitive.
        return PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 10173893) ? ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 10173893)).booleanValue() : TextUtils.equals(PhxAbTestRepository.getStrategyValue("androidpush"), "B");
    }

    /**
     * Two-level switch: the global "enableKeepAlive" must be true, then a brand key decides.
     * Example: with config {enableKeepAlive: true, examplebrand: true, otherBrand: false} on a
     * device that matches no ROMUtils check and whose Build.MANUFACTURER is "ExampleBrand", the
     * key "examplebrand" is found and the result is true.
     */
    public static boolean isKeepAliveEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 3699229)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 3699229)).booleanValue();
        }
        JSONObject config = getKeepAliveConfig();
        if (config == null) {
            return false;
        }
        if (!config.optBoolean("enableKeepAlive")) {
            return false;
        }
        if (ROMUtils.isHuawei()) {
            return config.optBoolean("huawei");
        }
        if (ROMUtils.isOppo()) {
            return config.optBoolean("oppo");
        }
        if (ROMUtils.isVivo()) {
            return config.optBoolean("vivo");
        }
        if (ROMUtils.isXiaomi()) {
            return config.optBoolean("xiaomi");
        }
        if (ROMUtils.isMeizu()) {
            return config.optBoolean("meizu");
        }
        // Config keys for manufacturers must be lower case, since getManufacturer lower-cases
        // Build.MANUFACTURER before the lookup.
        if (config.has(getManufacturer())) {
            return config.optBoolean(getManufacturer());
        }
        return config.optBoolean("otherBrand");
    }

    /**
     * Read live by the SDK through the KeepAliveSwitches callback; false unless the feature gate
     * passes and "enableLocationKeepAlive" is true.
     */
    public static boolean isLocationKeepAliveEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 6781996)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 6781996)).booleanValue();
        } else if (!isKeepAliveFeatureEnabled()) {
            return false;
        } else {
            JSONObject config = getKeepAliveConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enableLocationKeepAlive");
        }
    }

    /**
     * Same gate-then-flag pattern, reading "enableMoveTaskToBack"; a missing key gives false
     * through optBoolean.
     */
    public static boolean isMoveTaskToBackEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 13094041)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 13094041)).booleanValue();
        } else if (!isKeepAliveFeatureEnabled()) {
            return false;
        } else {
            JSONObject config = getKeepAliveConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enableMoveTaskToBack");
        }
    }

    /**
     * Read live by the SDK through KeepAliveSwitches.isOnePixelKeepAliveEnabled.
     */
    public static boolean isOnePixelKeepAliveEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 2622303)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 2622303)).booleanValue();
        } else if (!isKeepAliveFeatureEnabled()) {
            return false;
        } else {
            JSONObject config = getKeepAliveConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enableOnePixelKeepAlive");
        }
    }

    /**
     * Consulted in the delayed runnable posted from onInitSuccess, together with the login state,
     * before polling is scheduled.
     */
    public static boolean isPollingJobEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 11232771)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 11232771)).booleanValue();
        } else if (!isKeepAliveFeatureEnabled()) {
            return false;
        } else {
            JSONObject config = getKeepAliveConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enablePollingJob");
        }
    }

    /**
     * Read live by the SDK through NotificationProvider.isPollingDeadLineEnabled.
     */
    public static boolean isPollingJobDeadLineSwitchEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 2157260)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 2157260)).booleanValue();
        } else if (!isKeepAliveFeatureEnabled()) {
            return false;
        } else {
            JSONObject config = getKeepAliveConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enablePollingJobDeadLineSwitch");
        }
    }

    /**
     * Gated only on the A/B strategy, not on the per-brand keep-alive switch, so it can be true on
     * a device where isKeepAliveEnabled is false.
     */
    public static boolean isPushSettingGuideEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 10787990)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 10787990)).booleanValue();
        } else if (!isPushAbTestEnabled()) {
            return false;
        } else {
            JSONObject config = getPushSettingGuideConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enablePushSettingGuide");
        }
    }

    /**
     * Reads "PushVoiceConfig" straight from PhxDynamicCfgMgr instead of through a helper like
     * getKeepAliveConfig, so nothing is sent to ErrorReporter when it is absent.
     */
    public static boolean isPushVoiceEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 15790586)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 15790586)).booleanValue();
        }
        JSONObject config = PhxDynamicCfgMgr.getConfigJsonObject().optJSONObject("PushVoiceConfig");
        if (config == null) {
            // With no config at all, the result falls back to the ROMUtils.isHuawei() check alone.
            return ROMUtils.isHuawei();
        }
        // ROMUtils.isHonor() is checked before ROMUtils.isHuawei(), so a device passing both reads "honor".
        if (ROMUtils.isHonor()) {
            return config.optBoolean("honor");
        }
        if (ROMUtils.isHuawei()) {
            // This branch defaults to true when its key is absent, matching the no-config fallback
            // above; every other branch defaults to false.
            return config.optBoolean("huawei", true);
        }
        if (ROMUtils.isOppo()) {
            return config.optBoolean("oppo");
        }
        if (ROMUtils.isVivo()) {
            return config.optBoolean("vivo");
        }
        if (ROMUtils.isXiaomi()) {
            return config.optBoolean("xiaomi");
        }
        if (ROMUtils.isMeizu()) {
            return config.optBoolean("meizu");
        }
        if (config.has(getManufacturer())) {
            return config.optBoolean(getManufacturer());
        }
        return config.optBoolean("otherBrand");
    }

    public static boolean isWakeupKeepAliveEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 12344923)) {
            return ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 12344923)).booleanValue();
        } else if (!isKeepAliveFeatureEnabled()) {
            return false;
        } else {
            JSONObject config = getKeepAliveConfig();
            if (config == null) {
                return false;
            }
            return config.optBoolean("enableWakeupKeepAlive");
        }
    }

    /**
     * Asks PhxDynamicCfgMgr on every call and keeps no copy here, so each check sees the config as
     * it is now. An exception is logged and reported and then handled like a missing key, which
     * sends a second report. When the config is present, a gated getter reads it twice: once
     * through isKeepAliveEnabled and once itself.
     */
    public static JSONObject getKeepAliveConfig() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 2505351)) {
            return (JSONObject) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 2505351);
        }
        JSONObject optJSONObject = null;
        try {
            optJSONObject = PhxDynamicCfgMgr.getConfigJsonObject().optJSONObject("KeepAliveConfig");
        } catch (Exception e) {
            LogUtils2.logDebug("KeepAliveManager", e.getMessage());
            ErrorReporter.reportError("取KeepAliveConfig异常", e.getMessage());
        }
        if (optJSONObject == null) {
            ErrorReporter.reportError("取不到KeepAliveConfig", "");
        }
        return optJSONObject;
    }

    public static long getPollingJobIntervalMillis() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 5426274)) {
            return ((Long) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 5426274)).longValue();
        }
        JSONObject config = getKeepAliveConfig();
        // 5000 is used both when the whole config is missing and when only the key is absent; the
        // value becomes the interval argument of KeepAliveSdk.schedulePolling.
        return config == null ? 5000 : config.optLong("pollingJobIntervalMillis", 5000L);
    }

    /**
     * Same read, log and report pattern as getKeepAliveConfig, for the "PushSettingGuideConfig"
     * object.
     */
    public static JSONObject getPushSettingGuideConfig() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 2218646)) {
            return (JSONObject) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 2218646);
        }
        JSONObject optJSONObject = null;
        try {
            optJSONObject = PhxDynamicCfgMgr.getConfigJsonObject().optJSONObject("PushSettingGuideConfig");
        } catch (Exception e) {
            LogUtils2.logDebug("KeepAliveManager", e.getMessage());
            ErrorReporter.reportError("取PushSettingGuideConfig异常", e.getMessage());
        }
        if (optJSONObject == null) {
            ErrorReporter.reportError("取不到PushSettingGuideConfig", "");
        }
        return optJSONObject;
    }

    /**
     * Returns null when the whole config, the matching brand object, or the "otherBrand" object is
     * missing. There is no ROMUtils.isMeizu() or ROMUtils.isHonor() branch here.
     */
    public static JSONObject getBrandPushSettingGuideConfig() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 12151640)) {
            return (JSONObject) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 12151640);
        }
        JSONObject pushSettingGuideConfig = getPushSettingGuideConfig();
        if (pushSettingGuideConfig == null) {
            return null;
        }
        // Example: on a device that matches no ROMUtils check, the object under the lower-cased
        // manufacturer is returned if that key exists, otherwise "otherBrand"; optJSONObject also
        // gives null when the value there is not an object.
        return ROMUtils.isHuawei() ? pushSettingGuideConfig.optJSONObject("huawei") : ROMUtils.isOppo() ? pushSettingGuideConfig.optJSONObject("oppo") : ROMUtils.isVivo() ? pushSettingGuideConfig.optJSONObject("vivo") : ROMUtils.isXiaomi() ? pushSettingGuideConfig.optJSONObject("xiaomi") : pushSettingGuideConfig.has(getManufacturer()) ? pushSettingGuideConfig.optJSONObject(getManufacturer()) : pushSettingGuideConfig.optJSONObject("otherBrand");
    }

    public static long getNotifyIntervalDay() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 7691452)) {
            return ((Long) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 7691452)).longValue();
        }
        JSONObject pushSettingGuideConfig = getPushSettingGuideConfig();
        // 300 is the fallback both for a missing config and for a missing "notifyIntervalDay" key.
        return pushSettingGuideConfig == null ? 300 : pushSettingGuideConfig.optLong("notifyIntervalDay", 300L);
    }

    public static String getPushSettingGuideTipText() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 7778025)) {
            return (String) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 7778025);
        }
        JSONObject pushSettingGuideConfig = getPushSettingGuideConfig();
        // The fallback text holds one %s slot; a configured "pushSettingGuideTipText" replaces it
        // as given.
        String str = "异常提醒：检测到您有%s设置影响消息通知提醒，建议优化";
        return pushSettingGuideConfig == null ? str : pushSettingGuideConfig.optString("pushSettingGuideTipText", str);
    }

    /**
     * Starts the keep-alive SDK through KeepAliveSdk.start. The callbacks read the feature flags
     * lazily, so config changes after init can still take effect.
     */
    public static void initKeepAliveSdk(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 1518035)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 1518035);
            return;
        }
        // The SDK callbacks below capture only the application context and the check result, not
        // the activity.
        final Context appContext = activity.getApplicationContext();
        // Computed once here; logTagged reuses this same map for every "action_init_SDK" report,
        // so it reflects the settings at init time.
        final HashMap pushSettingCheckResult = PushSettingGuideUtil.getPushSettingCheckResult(activity);
        // The flag is stored before KeepAliveSdk.start is called, so it is already in place when
        // SDK initialisation starts.
        PhxStorageUtils.putBoolean(appContext, "sp_key_enable_dp_push_bg", isDpPushBgEnabled());
        // Three callback objects and two null arguments are passed; the switch and deadline
        // callbacks call back into the static getters, so each SDK query re-reads the config and
        // A/B state.
        KeepAliveSdk.start(appContext, new NotificationProvider() {
            @Override
            public Notification buildNotification(Context context) {
                return null;
            }

            @Override
            public boolean isEnabled() {
                // Reports disabled whenever DebugUtils.isDebug() is true.
                return !DebugUtils.isDebug();
            }

            @Override
            public boolean isPollingDeadLineEnabled() {
                return KeepAliveManager.isPollingJobDeadLineSwitchEnabled();
            }

            @Override
            public String getTitle() {
                return "示例小栈";
            }

            @Override
            public String getContent() {
                // In debug builds the current time, formatted as yyyy-MM-dd HH:mm:ss in the
                // device's default time zone, is appended; in other builds the text is fixed.
                return "示例小栈运行中" + (DebugUtils.isDebug() ? DateUtils.formatTime(DateUtils.getNowMillis(), "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault()) : "");
            }

            @Override
            public String getChannelName(String str) {
                // The argument is ignored; the same name is returned for any input.
                return "示例小栈无声通道";
            }

            @Override
            public PendingIntent getContentIntent() {
                // The launch intent for the fixed package name is wrapped with request code 0, so
                // every call targets the same PendingIntent request code.
                Intent launchIntentForPackage = appContext.getPackageManager().getLaunchIntentForPackage("com.meituan.phoenix");
                return PendingIntent.getActivity(appContext, 0, launchIntentForPackage, 134217728);
            }
        }, new SdkLogger() {
            @Override
            public void logInfo(String str, String str2) {
                LogUtils2.logDebug("KeepAliveManager#i#" + str, str2);
            }

            @Override
            public void logError(String str, Throwable th) {
                // Each SDK error is both logged and reported; a null Throwable gives an empty
                // message instead of a NullPointerException.
                LogUtils2.logDebug("KeepAliveManager#e#" + str, th == null ? "" : th.getMessage());
                ErrorReporter.reportError("保活SDK初始化异常", str + "," + (th == null ? "" : th.getMessage()));
            }

            // Metric values from the SDK are discarded.
            @Override
            public void logMetric(int i, long j) {
            }

            @Override
            public void logTagged(String str, String... strArr) {
                // Calls with an empty tag or no values are ignored; the length check also keeps
                // the strArr[0] read below in range.
                if (!TextUtils.isEmpty(str) && strArr != null && strArr.length > 0) {
                    LogUtils2.logDebug("KeepAliveManager#log#" + str, TextUtils.join(",", strArr));
                    // The tag comparison ignores case, and only a non-empty first value is
                    // reported, paired with the push-setting result captured at init.
                    if (str.equalsIgnoreCase("action_init_SDK") && !TextUtils.isEmpty(strArr[0])) {
                        UsageStatsReporter.reportKeepAliveFromSdk(strArr[0], pushSettingCheckResult);
                    }
                }
            }

            @Override
            public void onInitSuccess() {
                LogUtils2.logDebug("KeepAliveManager", "initSuccess");
                // Polling starts 1000 ms after init success on the main looper, and only if the
                // user is logged in and the polling switch is on; both are checked when the
                // runnable runs, not at init.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PassportManager.getInstance().isLoggedIn(appContext) && KeepAliveManager.isPollingJobEnabled()) {
                            LogUtils2.logDebug("KeepAliveManager", "startPollingOnAppStart");
                            // Passes 100 and the configured interval, which is 5000 ms by default.
                            KeepAliveSdk.schedulePolling(appContext, 100, KeepAliveManager.getPollingJobIntervalMillis());
                        }
                    }
                }, 1000);
            }
        }, new KeepAliveSwitches() {
            @Override
            public Locator getLocator() {
                return null;
            }

            // This and the next two switches delegate to the static getters, so a config change
            // made after start is seen on the next query.
            @Override
            public boolean isOnePixelKeepAliveEnabled() {
                return KeepAliveManager.isOnePixelKeepAliveEnabled();
            }

            @Override
            public boolean isLocationKeepAliveEnabled() {
                return KeepAliveManager.isLocationKeepAliveEnabled();
            }

            @Override
            public boolean isWakeupKeepAliveEnabled() {
                return KeepAliveManager.isWakeupKeepAliveEnabled();
            }
        }, null, null);
    }

    public static boolean getGuideShown() {
        return guideShown;
    }

    /**
     * Returns the stored value, so a caller can set and test it in one expression.
     */
    public static boolean setGuideShown(boolean guideShownStatus) {
        guideShown = guideShownStatus;
        return guideShownStatus;
    }

    /**
     * Has no guard of its own; each call runs initKeepAliveSdk again, which calls
     * KeepAliveSdk.start again.
     */
    public static void initKeepAlive(Activity activity) {
        initKeepAliveSdk(activity);
    }

    /**
     * Example: strategy "B", "enableKeepAlive" true and the brand key true give true; with
     * strategy "A" the config is never read, because && stops at the first false operand.
     */
    public static boolean isKeepAliveFeatureEnabled() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 2111512) ? ((Boolean) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 2111512)).booleanValue() : isPushAbTestEnabled() && isKeepAliveEnabled();
    }

    public static String getManufacturer() {
        Object[] move = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(move, (Object) null, changeQuickRedirect2, 7305996)) {
            return (String) PatchProxy.accessDispatch(move, (Object) null, changeQuickRedirect2, 7305996);
        }
        String manufacturer = Build.MANUFACTURER;
        // Returns null only when Build.MANUFACTURER is null; otherwise the lower-cased name, used
        // as a config key.
        return manufacturer != null ? manufacturer.toLowerCase() : null;
    }

    // Sets up keep-alive once, 4 s later, if the activity is still alive and the feature is on.
    public static void checkPushSettingGuideDelayed(final Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 6615773)) {
            PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 6615773);
        } else {
            // The runnable runs on the main looper after 4000 ms and checks activity.isFinishing()
            // and the feature gate only then, since either can change during the delay.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // guideShown is set only after initKeepAlive returns, so later delayed checks
                    // in this process find it true and skip.
                    if (!activity.isFinishing() && KeepAliveManager.isKeepAliveFeatureEnabled() && !KeepAliveManager.getGuideShown()) {
                        KeepAliveManager.initKeepAlive(activity);
                        KeepAliveManager.setGuideShown(true);
                    }
                }
            }, 4000);
        }
    }
}
