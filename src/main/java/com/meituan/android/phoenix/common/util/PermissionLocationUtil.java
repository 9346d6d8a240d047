/*
 * Static helpers that answer a React Native caller with a permission check, get a one-shot
 * location fix, and pass a Promise on to a verification flow. Each method first asks PatchProxy
 * whether a patch is registered for its numeric id. If one is, the call goes to the patch and the
 * method's own body is skipped. checkPermission answers through the Promise it is given, and
 * getLocation answers through the nested LocationCallback.
 */
package com.meituan.android.phoenix.common.util;

import android.app.Activity;
import android.os.Process;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.phoenix.atom.common.locate.LocationHelper;
import com.meituan.android.phoenix.atom.net.interceptor.UserParamInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionLocationUtil {
    /**
     * Patch redirect read by every method's PatchProxy.isSupport check; each method passes its own
     * distinct numeric id alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void checkPermission(ReactApplicationContext reactApplicationContext, ReadableMap readableMap, Promise promise) {
        Object[] objArr = {reactApplicationContext, readableMap, promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 9489410)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 9489410);
        } else if (reactApplicationContext == null || !readableMap.hasKey("permission")) {
            promise.reject(new Exception("参数错误，检查后重试~"));
        } else {
            String string = readableMap.getString("permission");
            String str = "";
            // Only "device" and "phone" map to a platform permission; any other value, for example
            // "camera", leaves str empty and ends in the rejection below.
            if (TextUtils.equals(string, "device")) {
                str = "android.permission.READ_PHONE_STATE";
            } else if (TextUtils.equals(string, "phone")) {
                str = "android.permission.CALL_PHONE";
            }
            if (!TextUtils.isEmpty(str)) {
                int checkPermission = reactApplicationContext.checkPermission(str, Process.myPid(), Process.myUid());
                boolean granted = false;
                // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value, such as -1
                // for denied, is reported as not granted.
                if (checkPermission == 0) {
                    granted = true;
                }
                WritableMap createMap = Arguments.createMap();
                // The answer is an int under "result", 1 for granted and 0 otherwise, not a
                // boolean.
                createMap.putInt("result", granted ? 1 : 0);
                promise.resolve(createMap);
                // Returning here keeps the unsupported-permission rejection below from also firing
                // on an already resolved Promise.
                return;
            }
            promise.reject(new Exception("该权限暂不支持校验~"));
        }
    }

    public static void getLocation(AppCompatActivity activity, String str, LocationCallback locationCallback) {
        Object[] objArr = {activity, str, locationCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4208422)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 4208422);
            return;
        }
        // The fix arrives asynchronously in onLocated, so this method returns before the callback
        // runs; str is handed to locateOnce unchanged.
        LocationHelper.locateOnce(activity, str, new LocationHelper.LocationCallback() {
            @Override
            public void onLocated(MtLocation mtLocation) {
                LocationCallback callback = locationCallback;
                // With no callback there is no one to notify, so the result is dropped.
                if (callback == null) {
                    return;
                }
                if (mtLocation != null) {
                    callback.onLocation(mtLocation.getLatitude(), mtLocation.getLongitude());
                } else {
                    // A missing fix is reported as the pair (-1.0, -1.0), so callers must read
                    // that pair as no location.
                    callback.onLocation(-1.0d, -1.0d);
                }
            }
        });
    }

    public static void forwardRequest(Activity activity, String str, Promise promise) {
        Object[] objArr = {activity, str, promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 14008881)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 14008881);
            return;
        }
        // The Promise is passed on as is; this method neither resolves nor rejects it.
        UserParamInterceptor.startYodaVerify(activity, str, promise);
    }

    /**
     * Receives the latitude and longitude from getLocation, or -1.0 for both when no fix was
     * produced.
     */
    public interface LocationCallback {
        void onLocation(double latitude, double longitude);
    }
}
