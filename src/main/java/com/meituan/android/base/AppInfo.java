/*
 * Holds app, device, user, location and network details as mutable static fields that other code
 * fills in and reads; nothing here sets most of them. The static methods derive values from those
 * fields, so they only give meaningful output after the matching fields have been assigned.
 */
package com.meituan.android.base;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DeviceUtils;

public class AppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String versionName;
    
    public static int versionCode;
    public static int buildNumber;
    
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static int densityDpi;
    
    public static String token;
    @Deprecated
    public static String legacyToken = "";
    public static String userId;
    
    public static String deviceId;
    public static String imei = "000000000000000";    // 默认值
    public static String uuid;
    public static String macAddress;
    
    public static String deviceModel;
    public static String osVersion;
    
    /**
     * Coordinates are kept as strings and read as 0 until they are set.
     */
    public static String latitude = "0";
    public static String longitude = "0";
    public static String networkOperator;  // 网络类型，为 "MOBILE" 时优先使用 networkSubtype
    public static String networkSubtype;
    /**
     * The SIM's card id, subscriber id and operator code, read by the statistics environment. The
     * operator code is set at start-up; Android (10 on) gives the two ids only to system and carrier
     * apps, so they stay null.
     */
    public static String iccid;
    public static String imsi;
    public static String mno;

    public static String channel;
    public static String subChannel;
    public static String pushToken;
    public static String groupName = "group";
    public static String placeholder = "";
    
    public static String sourceApp;

    /**
     * Joins versionName and buildNumber, so version 5.2 with build 17 gives 5.2-b17; an unset
     * versionName shows as null-b17.
     */
    public static String getVersionTag() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1221445)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1221445);
        }
        StringBuilder versionTag = new StringBuilder();
        return versionTag.append(versionName + "-").append("b" + buildNumber).toString();
    }
    
    /**
     * When networkOperator is MOBILE, a non-empty subtype such as 4G is returned in its place; any
     * other operator value, including null, is returned as it is.
     */
    public static String getNetworkOperatorName() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4845009)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4845009);
        } else if ("MOBILE".equals(networkOperator)) {
            return TextUtils.isEmpty(networkSubtype) ? networkOperator : networkSubtype;
        }
        return networkOperator;
    }

    /**
     * Stores the device MAC address without colons, so AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF; a
     * null result leaves the previous value untouched.
     */
    public static void initMacAddress(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8985915)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8985915);
            return;
        }
        String macAddress = DeviceUtils.getMacAddress(context);
        if (macAddress != null) {
            AppInfo.macAddress = macAddress.replaceAll(":", "");
        }
    }

    public static void setLegacyToken(String legacyToken)
    {
        AppInfo.legacyToken = legacyToken;
    }
}
