/*
 * Registers a Horn config key with app, device, network and user attributes, and filters the
 * configs Horn sends back. registerHorn builds the attribute map, merges the caller's entries over
 * it and registers a HornCallbackWrapper. Later changes therefore pass through dispatchHornChange
 * before they reach the caller's callback. Both methods first offer their call to PatchProxy.
 */
package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.downgrading.DowngradingConfig;
import com.meituan.android.paybase.utils.AnalyseUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class HornUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Forwards only enabled, non-empty JSON configs to the callback
    public static void dispatchHornChange(HornCallback hornCallback, String hornKey, boolean enable, String config) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch dispatch arguments.
        Object[] objArr = {hornCallback, hornKey, new Byte(enable ? (byte) 1 : 0), config};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 3307601)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 3307601);
        } else if (enable) {
            try {
                // new JSONObject throws on text that is not a JSON object, such as "[1]", and
                // control goes to the catch; "{}" parses but has length 0 and is dropped.
                if (!TextUtils.isEmpty(config) && new JSONObject(config).length() != 0 && hornCallback != null) {
                    hornCallback.onChanged(enable, config);
                }
            } catch (Exception e) {
                // Errors from parsing or from the callback itself are reported with the horn key
                // in the scene, as CommonHornServiceUtil_callback_ followed by the key, and are
                // not rethrown.
                AnalyseUtils.reportEvent("b_an74lgy8", new AnalyticsReporter.AnalyseParamsBuilder().add("scene", "CommonHornServiceUtil_callback_" + hornKey).add("message", e.getMessage()).build());
            }
        }
    }

    public static void registerHorn(Context context, Map<String, Object> map, String hornKey, HornCallback hornCallback) {
        Object[] objArr = {context, map, hornKey, hornCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 6769054)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 6769054);
            return;
        }
        // In debug builds, Horn debug is set for this key with the negated downgrade flag.
        if (DebugUtils.isDebug(context)) {
            Horn.debug(context, hornKey, !DowngradingConfig.isDowngraded());
        }
        // A new map is built on each call, so separate registrations never share attributes.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("app", PayBaseConfig.getInstance().getAppName());
        hashMap.put("appVersion", PayBaseConfig.getInstance().getAppVersionName());
        hashMap.put("channel", PayBaseConfig.getInstance().getChannel());
        hashMap.put("city", PayBaseConfig.getInstance().getCityId());
        // The model fills both deviceModel and device_type; in the same way, uuid fills deviceid
        // and uuid, platform fills platform and os, and network type and user id each fill a plain
        // key and a hybrid_ key.
        String model = Build.MODEL;
        hashMap.put("deviceModel", model);
        hashMap.put("deviceid", PayBaseConfig.getInstance().getUuid());
        hashMap.put("uuid", PayBaseConfig.getInstance().getUuid());
        hashMap.put("osVersion", PayBaseConfig.getInstance().getOsVersion());
        hashMap.put("platform", PayBaseConfig.getInstance().getPlatform());
        hashMap.put("os", PayBaseConfig.getInstance().getPlatform());
        hashMap.put("net_status", AppUtil.getNetWorkType(PayBaseConfig.getInstance().getApplicationContext()));
        hashMap.put("hybrid_net_type", AppUtil.getNetWorkType(PayBaseConfig.getInstance().getApplicationContext()));
        hashMap.put("user_id", PayBaseConfig.getInstance().getUserId());
        hashMap.put("hybrid_user_id", PayBaseConfig.getInstance().getUserId());
        hashMap.put("pay_sdk_version", "9.6.0");
        hashMap.put("packageName", PayBaseConfig.getInstance().getApplicationContext().getPackageName());
        hashMap.put("device_type", model);
        // putAll runs last, so a caller entry with the same key, for example "city", overrides the
        // default; an empty map adds nothing.
        if (!CollectionUtils.isEmpty(map)) {
            hashMap.putAll(map);
        }
        // Horn receives the wrapper rather than the caller's callback, so each change is filtered
        // by dispatchHornChange first.
        Horn.register(hornKey, HornCallbackWrapper.wrapCallback(hornCallback, hornKey), hashMap);
    }
}
