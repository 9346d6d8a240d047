/*
 * Lets JavaScript download a URL into a local file path and learn the outcome through a Promise.
 * Both arguments are checked for emptiness before NetworkUtils.download is called. The promise
 * resolves right after download returns in the same method, so success means only that download
 * did not throw.
 */
package com.meituan.android.mrn.debug.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.mrn.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class NetworkModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNNetworkModule";
    public static ChangeQuickRedirect changeQuickRedirect;

    public NetworkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] args = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7955ccfa1f6f14a13198c0177f3e436d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7955ccfa1f6f14a13198c0177f3e436d");
        }
    }

    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "92f26f9714dba042820adfd4de4cc1ef", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "92f26f9714dba042820adfd4de4cc1ef");
        }
        // JavaScript looks the module up by this string, which matches MODULE_NAME.
        return "MRNNetworkModule";
    }

    @ReactMethod
    public void downloadFile(String url, String filePath, Promise promise) {
        Object[] args = {url, filePath, promise};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "12b7a017221ff2612d8062a7248b4878", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "12b7a017221ff2612d8062a7248b4878");
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
            try {
                NetworkUtils.download(url, new File(filePath), true);
                promise.resolve(true);
            } catch (Exception e) {
                promise.reject(e);
                e.printStackTrace();
            }
        } else {
            promise.reject("FAIL", "empty argument");
        }
    }
}
