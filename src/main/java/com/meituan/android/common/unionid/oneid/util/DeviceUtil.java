/*
 * Static helpers that read telephony identifiers for a given Context, with no state shared between
 * calls. Every method follows the same path: it offers the call to PatchProxy, looks up the
 * telephony service and checks READ_PHONE_STATE. It returns the identifier when the permission is
 * granted and an empty string when it is not, and prints the stack trace and returns empty on any
 * Exception.
 */
package com.meituan.android.common.unionid.oneid.util;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DeviceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDeviceId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // These are static calls, so null is passed as the target and the static flag is true.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ea2263aab78a2ffed08c4bd71894a73c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ea2263aab78a2ffed08c4bd71894a73c");
        }
        try {
            // The service is not null-checked; a null manager with the permission granted throws
            // NullPointerException, which the catch turns into an empty string.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                // A null from TelephonyManager is returned as is, so callers may see null as well
                // as an empty string.
                return telephonyManager.getDeviceId();
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * imeiSlot is passed unchecked to the slot-specific getDeviceId. Any Exception from that call
     * becomes an empty string, and a null result is passed through as in the one-argument form.
     */
    @RequiresApi
    public static String getDeviceId(Context context, int imeiSlot) {
        Object[] objArr = {context, Integer.valueOf(imeiSlot)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ed69e48f7f980c58480ddb4871f05b39", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ed69e48f7f980c58480ddb4871f05b39");
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                return telephonyManager.getDeviceId(imeiSlot);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same guard and fallbacks as the slot-based getDeviceId, but reads the value through
     * TelephonyManager.getImei for the chosen slot.
     */
    @RequiresApi
    public static String getImei(Context context, int imeiSlot) {
        Object[] objArr = {context, Integer.valueOf(imeiSlot)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "623276ea8481fececa67c6a259d5c715", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "623276ea8481fececa67c6a259d5c715");
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                return telephonyManager.getImei(imeiSlot);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same flow again, reading TelephonyManager.getMeid for the slot; a denied permission and any
     * Exception both give an empty string.
     */
    @RequiresApi
    public static String getMeid(Context context, int imeiSlot) {
        Object[] objArr = {context, Integer.valueOf(imeiSlot)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "91dc9f307e7453ad2de97ee9b232206b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "91dc9f307e7453ad2de97ee9b232206b");
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
                return telephonyManager.getMeid(imeiSlot);
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
