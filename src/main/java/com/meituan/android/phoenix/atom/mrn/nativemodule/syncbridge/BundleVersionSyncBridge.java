/*
 * Resolves the installed version of a named MRN bundle for the JavaScript side. executeWithParams
 * checks "bundleName", optionally reads "minVersion", and asks
 * BundleVersionProvider.resolveVersion using the inherited context. Each lookup is reported to
 * MRNDashboard as a success value of 1 or 0, tagged with the inputs and the result. An empty
 * version is logged and returned as a failMap; otherwise "data" carries bundleName and
 * bundleVersion.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.MRNDashboard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BundleVersionSyncBridge extends SyncBridgeBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context2;

    public BundleVersionSyncBridge(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7900386)) {
            PatchProxy.accessDispatch(args, this, redirect, 7900386);
        } else {
            this.context2 = context;
        }
    }

    @Override
    public WritableMap executeWithParams(ReadableMap params) {
        Object[] args = new Object[]{params};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14863056)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 14863056);
        } else {
            if (params == null) {
                return PHXSyncBridgeManagerModule.failMap("params cannot null");
            } else {
                // minVersion stays null when the param is absent and is passed as null both to
                // resolveVersion and to the dashboard tag.
                String minVersion = null;
                String bundleName;
                if (params.hasKey("bundleName")) {
                    bundleName = params.getString("bundleName");
                } else {
                    bundleName = null;
                }

                // Rejects both an absent "bundleName" (left null above) and an empty string.
                if (TextUtils.isEmpty(bundleName)) {
                    return PHXSyncBridgeManagerModule.failMap("bundleName cannot null");
                } else {
                    if (params.hasKey("minVersion")) {
                        minVersion = params.getString("minVersion");
                    }

                    // this.context is the field that the SyncBridgeBase constructor sets.
                    String bundleVersion = com.meituan.android.mrn.engine.BundleVersionProvider.resolveVersion(this.context, bundleName, minVersion);
                    MRNDashboard dashboard = MRNDashboard.obtain();
                    dashboard.addTag("bundleName", bundleName);
                    dashboard.addTag("minVersion", minVersion);
                    dashboard.addTag("bundleVersion", bundleVersion);
                    dashboard.addTag("fromSource", "SyncBridge");
                    // Metric value: 1.0 when a non-empty version string came back, 0.0 when it was
                    // null or empty.
                    float successValue;
                    if (TextUtils.isEmpty(bundleVersion)) {
                        successValue = 0.0F;
                    } else {
                        successValue = 1.0F;
                    }

                    // Reported before the emptiness check below, so failed lookups are counted as
                    // well as successful ones.
                    dashboard.reportValue("PhxGetBundleVersionSuccess", successValue);
                    if (TextUtils.isEmpty(bundleVersion)) {
                        LogUtils2.logWarn("getBundleVersion", "bundleVersion is null, bundleName:" + bundleName);
                        return PHXSyncBridgeManagerModule.failMap("bundleVersion is null");
                    } else {
                        // Success result nests the bundle name and resolved version inside "data",
                        // next to message "success" and code 0.
                        WritableMap result = Arguments.createMap();
                        WritableMap data = Arguments.createMap();
                        data.putString("bundleName", bundleName);
                        data.putString("bundleVersion", bundleVersion);
                        result.putMap("data", data);
                        result.putString("message", "success");
                        result.putInt("code", 0);
                        return result;
                    }
                }
            }
        }
    }
}
