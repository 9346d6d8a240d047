/*
 * Reports a push token both to the IM session and to the app's push backend once a device id is
 * known. If the caller already has a device id, the report runs synchronously. Otherwise a UUID is
 * fetched asynchronously, stored in AppInfo.imei, and the same two steps run in the callback. The
 * class can also open the system notification settings screen.
 */
package com.meituan.android.phoenix.imui.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.PushTokenUtil;
import com.meituan.android.phoenix.imui.sdkbridge.IMSdkBridge;
import com.meituan.phoenix.construction.push.PushSettingGuideUtil;
import com.meituan.uuid.GetUUID;
import com.meituan.uuid.UUIDListener;

/**
 * 推送 Token 上报工具类
 */
public final class PushTokenReporter {

    public static void reportToken(Context context, final String pushToken, String deviceId, final String tag) {
        final Context appContext = context.getApplicationContext();
        if (!TextUtils.isEmpty(deviceId)) {
            // The session receives AppInfo.imei, not the deviceId argument, and deviceId only
            // chooses this branch and appears in the log.
            IMSdkBridge.getInstance().setSessionProperty(pushToken, AppInfo.imei);
            PushTokenUtil.reportPushToken(appContext, pushToken);
            LogUtils2.logDebug("TokenReport", tag + " sync report: pushToken="
                    + pushToken + " deviceId=" + deviceId);
            return;
        }
        GetUUID.getInstance().getUUID(context, new UUIDListener() {
            @Override
            public void notify(Context context, String uuid) {
                AppInfo.imei = uuid;
                IMSdkBridge.getInstance().setSessionProperty(pushToken, AppInfo.imei);
                PushTokenUtil.reportPushToken(appContext, pushToken);
                LogUtils2.logDebug("TokenReport", tag + " async report: pushToken="
                        + pushToken + " deviceId=" + AppInfo.imei);
            }
        });
    }

    /**
     * 展示推送引导
     * @param context  上下文
     */
    public static void showPushSettingGuide(Context context) {
        PushSettingGuideUtil.openAppNotificationSettings(context);
    }
}
