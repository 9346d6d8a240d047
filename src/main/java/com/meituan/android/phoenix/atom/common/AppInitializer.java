/*
 * Fills the shared static fields inherited from AppInfo at startup: screen metrics, device and
 * push identifiers, OS and package version, distribution channel and debug environment.
 * initAppInfo is the entry point. It reads the package version before calling initChannel, because
 * initChannel compares AppInfo.versionCode with the version code stored next to the cached
 * channel. Channel values are cached in storage, and the APK token is cached in a static field
 * after the first non-empty read. Each method except the two build flags first asks PatchProxy
 * whether a replacement is registered for its id; if one is, the call goes through accessDispatch
 * instead of the method's own body.
 */
package com.meituan.android.phoenix.atom.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dianping.base.push.pushservice.PushService;
import com.meituan.android.base.AppInfo;
import com.meituan.android.common.channel.ChannelReader;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AppInitializer extends AppInfo {
    /**
     * Read by initChannel from the channel info under the buildNum key; stays empty until then.
     */
    public static String buildNum = "";
    /**
     * Set once display metrics have been copied, so later initAppInfo calls skip re-reading them.
     */
    public static boolean metricsInitialized;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String appTag = "phoenix";
    /**
     * Starts true and is replaced by the background check started in initAppInfo, so reads before
     * that task finishes see true.
     */
    public static boolean lowMemoryDevice = true;
    public static String apkToken = "";

    public static boolean isInternalBuild() {
        return true;
    }

    public static boolean isPublishBuild() {
        return false;
    }

    public static String getApkToken(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16368347)) {
            // An empty value counts as not yet loaded, so a missing token is re-read on every
            // call.
            if (!TextUtils.isEmpty(apkToken)) {
                return apkToken;
            }
            try {
                String channelInfo = ChannelReader.getChannelInfo(context, "mthash");
                apkToken = channelInfo;
                LogUtils2.logWarn("ApkToken", channelInfo);
                return apkToken;
            } catch (Exception e) {
                return "";
            }
        }
        return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16368347);
    }

    public static void initChannel(Context context) {
        if (!(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 252184))) {
            buildNum = ChannelReader.getChannelInfo(context, "buildNum");
            AppInfo.channel = PhxStorageUtils.getString3(context, "sp_key_app_channel");
            AppInfo.subChannel = PhxStorageUtils.getString3(context, "sp_key_app_sub_channel");
            // Defaults to 0 when nothing has been stored, so any real version code counts as newer
            // on the first run.
            int savedVersionCode = PhxStorageUtils.getIntWithDefault(context, "sp_key_app_version_code", 0);
            boolean saved = false;
            // the stored channel is refreshed after an app update
            if (TextUtils.isEmpty(AppInfo.channel) || AppInfo.versionCode > savedVersionCode) {
                String channel = ChannelReader.getChannel(context);
                if (!TextUtils.isEmpty(channel)) {
                    AppInfo.channel = channel;
                } else {
                    AppInfo.channel = "test";
                }
                // The fallback "test" and the value "ep" (case-insensitive) stay in memory only
                // and are never persisted, so they are resolved again on the next start.
                if (!TextUtils.isEmpty(AppInfo.channel) && !AppInfo.channel.equalsIgnoreCase("test")) {
                    if (!AppInfo.channel.equalsIgnoreCase("ep")) {
                        PhxStorageUtils.putString(context, "sp_key_app_channel", AppInfo.channel);
                        saved = true;
                    }
                }
            }
            // Short-circuit evaluation means AppInfo.subChannel is overwritten from ChannelReader
            // only when the first part holds; a non-empty result is then persisted.
            if ((TextUtils.isEmpty(AppInfo.subChannel) || AppInfo.versionCode > savedVersionCode) && !TextUtils.isEmpty(AppInfo.subChannel = ChannelReader.getSubChannel(context))) {
                PhxStorageUtils.putString(context, "sp_key_app_sub_channel", AppInfo.subChannel);
                saved = true;
            }
            // The version code is stored only after a value was saved, so if neither was persisted
            // the next start re-reads both. Example: stored code 100, current 101, channel saved,
            // so 101 is stored.
            if (saved && AppInfo.versionCode > savedVersionCode) {
                PhxStorageUtils.putInt(context, "sp_key_app_version_code", AppInfo.versionCode);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 252184);
    }

    public static void initEnv(final Context context) {
        if (!(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11135591))) {
            if (DebugUtils.isDebugEnabled()) {
                String channelInfo = ChannelReader.getChannelInfo(context, "epenvparam");
                if (!TextUtils.isEmpty(channelInfo)) {
                    // test -> 3, st -> 2, online -> 1, anything else -> 0
                    int i = 0;
                    if (TextUtils.equals(channelInfo, "test")) {
                        i = 3;
                    } else if (TextUtils.equals(channelInfo, "st")) {
                        i = 2;
                    } else if (TextUtils.equals(channelInfo, "online")) {
                        i = 1;
                    }
                    DebugUtils.setEnv(context, i, false);
                }
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 11135591);
        }
    }

    public static void initAppInfo(final Context context) {
        if (!(PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 573547))) {
            // The low-memory check runs off the calling thread, and lowMemoryDevice keeps its
            // default until the check completes.
            ThreadPools.executeInBackground(new Runnable() {
                @Override
                public void run() {
                    AppInitializer.lowMemoryDevice = DeviceUtils.isLowMemoryDevice(context);
                }
            });
            if (!AppInitializer.metricsInitialized && context.getResources() != null) {
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                AppInfo.screenWidth = displayMetrics.widthPixels;
                AppInfo.screenHeight = displayMetrics.heightPixels;
                AppInfo.density = displayMetrics.density;
                AppInfo.densityDpi = displayMetrics.densityDpi;
                AppInitializer.metricsInitialized = true;
            }
            AppInfo.imei = "";
            AppInfo.imei = DeviceUtils.getChannel(context);
            AppInfo.pushToken = PushService.getToken(context);
            AppInfo.osVersion = Build.VERSION.RELEASE;
            AppInfo.mno = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
            try {
                // On failure versionName and versionCode keep the values they held before, and
                // initChannel then uses those in its update check.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
                AppInfo.versionName = packageInfo.versionName;
                AppInfo.versionCode = packageInfo.versionCode;
            } catch (Exception e2) {
                PhoenixLogger.logThrowable("getPackageInfo Exception", e2);
            }
            // Must follow the package read above, since initChannel compares AppInfo.versionCode
            // against the stored code.
            initChannel(context);
            initEnv(context);
            DebugUtils.init(context);
            AppInfo.initMacAddress(context);
            // Receives the metrics captured above, or the earlier values if metrics were already
            // initialized or resources were null.
            DeviceUtils.setScreenInfo(context, AppInfo.screenWidth, AppInfo.screenHeight);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 573547);
    }
}
