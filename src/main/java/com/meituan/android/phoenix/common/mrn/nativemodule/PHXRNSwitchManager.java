/*
 * Bridges privacy settings between React Native and native code, registered with JavaScript under
 * the name returned by getName rather than under the class name. getPrivacyConfigInfo reads a
 * recommendation switch and two timestamps and resolves them as one map: on publish builds they
 * come from local storage, and on internal builds from homepage settings. openAppSetting opens
 * this app's page in the system settings, and checkPermission passes its work to a shared utility.
 * Every method first asks PatchProxy whether a redirect supports the call; if one does, the call
 * is dispatched there and the method's own body is skipped.
 */
package com.meituan.android.phoenix.common.mrn.nativemodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.base.homepage.HomepageSettings;
import com.meituan.android.phoenix.atom.common.AppInitializer;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.util.PermissionLocationUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PHXRNSwitchManager extends ReactContextBaseJavaModule {
    /**
     * Storage keys read by getPrivacyConfigInfo on publish builds; when an entry is missing, the
     * two time keys read as -1.
     */
    public static final String KEY_REC_SWITCH = "KEY_REC_SWITCH";
    public static final String KEY_REC_SWITCH_TIME = "KEY_REC_SWITCH_TIME";
    public static final String KEY_CLEAR_HISTORY_RECORD_TIME = "KEY_CLEAR_HISTORY_RECORD_TIME";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so openAppSetting and checkPermission can reach the current activity; it stays null if
     * the constructor call is redirected.
     */
    public ReactApplicationContext reactContext;

    public PHXRNSwitchManager(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] os = {reactContext};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 695322)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 695322);
            return;
        }
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14858528)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14858528);
        }
        return "PHXRNUserPrivacyManager";
    }

    @ReactMethod
    public void getPrivacyConfigInfo(Promise promise) {
        Object[] os = {promise};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11802161)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11802161);
            return;
        }
        // Any exception while reading settings or building the map rejects the promise, so it is
        // never left unsettled.
        try {
            // These defaults are sent when neither build branch applies: the switch is off and
            // both times are empty strings.
            String clearHistoryRecordTime = "";
            String recSwitchTime = "";
            boolean recSwitch = false;
            if (AppInitializer.isPublishBuild()) {
                Context context = PhoenixAtom.peekInstance().getContext();
                boolean switchState = PhxStorageUtils.getBooleanWithDefault(context, KEY_REC_SWITCH, false);
                recSwitch = switchState ? true:false;
                long switchTime = PhxStorageUtils.getLongWithDefault(context,KEY_REC_SWITCH_TIME,-1L);
                // Only positive times are reported, so a missing entry (-1) or a stored 0 becomes
                // an empty recSwitchLastChangeTime.
                if (switchTime > 0) {
                    recSwitchTime = String.valueOf(switchTime);
                }
                long clearHistoryTime = PhxStorageUtils.getLongWithDefault(context,KEY_CLEAR_HISTORY_RECORD_TIME,-1L);
                if (clearHistoryTime > 0) {
                    clearHistoryRecordTime = String.valueOf(clearHistoryTime);
                }
            } else {
                if (AppInitializer.isInternalBuild()) {
                    // Internal builds take the switch from the homepage settings support flag and
                    // the clear-history time from its version code; recSwitchTime stays empty on
                    // this path.
                    recSwitch = HomepageSettings.getInstance().isSupported() == true ? true :false;
                    long clearHistoryTime = HomepageSettings.getInstance().getVersionCode();
                    if (clearHistoryTime > 0) {
                        clearHistoryRecordTime = String.valueOf(clearHistoryTime);
                    }
                }
            }
            WritableMap resultMap = Arguments.createMap();
            // The switch goes to JavaScript as an int, 1 for on and 0 for off, while both times
            // are sent as strings.
            resultMap.putInt("recSwitch", recSwitch ? 1 :0);
            resultMap.putString("recSwitchLastChangeTime", recSwitchTime);
            resultMap.putString("clearHistoryRecordTime",clearHistoryRecordTime);
            promise.resolve(resultMap);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void openAppSetting(Promise promise) {
        Object[] os = {promise};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 9181612)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 9181612);
            return;
        }
        // Both the context and its current activity must be present; otherwise the promise is
        // rejected without trying to open anything.
        if (reactContext != null && reactContext.getCurrentActivity() != null) {
            try {
                Activity activity = reactContext.getCurrentActivity();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI from this app's package name so the settings page opens on
                // this app.
                intent.setData(Uri.fromParts("package", activity.getPackageName(),null));
                activity.startActivity(intent);;
                // Resolves with null once startActivity returns; the result says nothing about
                // what the user changes there.
                promise.resolve(null);
            } catch (Exception e) {
                promise.reject(new Exception("打开应用设置异常"));
            }
        } else {
            promise.reject(new Exception("Activity页面空指针"));
        }
    }

    @ReactMethod
    public void checkPermission(ReadableMap params, final Promise promise) {
        Object[] os = {params, promise};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1695465)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1695465);
            return;
        }
        PermissionLocationUtil.checkPermission(reactContext, params, promise);
    }
}
