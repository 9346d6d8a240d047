/*
 * Lets React Native JavaScript report an account-lock response to the passport user-lock handler
 * and forward a verification request code to a shared utility. Each method first checks for a
 * PatchProxy redirect and skips its own body when one supports the call.
 */
package com.meituan.android.phoenix.common.mrn.nativemodule;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.phoenix.common.util.PermissionLocationUtil;
import com.meituan.passport.UserLockHandler;
import com.meituan.passport.pojo.LogoutInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PHXRNYodaManager extends ReactContextBaseJavaModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNYodaManager(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] os = {reactContext};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 7029727)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 7029727);
        }
    }

    @Override
    public String getName() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4467985)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4467985);
        }
        return "PHXRNYodaManager";
    }

    @ReactMethod
    public void showUserLock(ReadableMap params) {
        Object[] os = {params};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1785301)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1785301);
            return;
        }
        // These defaults apply when a key is absent; a url key that is present but empty is
        // replaced further down by a second placeholder.
        int code = 0;
        String message = "";
        String url = "未知请求";
        String componentName = "";
        if (params.hasKey("code")) {
            code = params.getInt("code");
        }

        if (params.hasKey("message")) {
            message = params.getString("message");
        }

        if (params.hasKey("componentName")) {
            componentName = params.getString("componentName");
        }

        if (params.hasKey("url")) {
            url = params.getString("url");
        }
        // A missing or empty component name falls back to "phoenix-rn-android".
        if (TextUtils.isEmpty(componentName)) {
            componentName = "phoenix-rn-android";
        }
        if (TextUtils.isEmpty(url)) {
            url = "未知请求路径";
        }

        // Only codes 401 through 405 reach the handler, and only while an activity is showing. For
        // example, code 403 with an activity is handled, while 200 or 406 does nothing.
        if (code >= 401 && code <= 405 && getCurrentActivity() != null) {
            // Any throwable from building the logout info or from the handler is swallowed, so
            // JavaScript gets no signal either way.
            try {
                LogoutInfo.NativeUrlData nativeUrlData = new LogoutInfo.NativeUrlData(url, code);
                LogoutInfo logoutInfo  = new LogoutInfo(componentName, nativeUrlData, null);
                UserLockHandler.getInstance().handleUserLock(getCurrentActivity(), code, message, logoutInfo);;
            } catch (Throwable e) {
            }
        }
    }

    @ReactMethod
    public void showVerify(ReadableMap params, Promise promise) {
        Object[] os = {params, promise};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 8516687)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 8516687);
            return;
        }
        //请求码
        String requestCode = "";
        // A missing requestCode is passed on as an empty string.
        if (params.hasKey("requestCode")) {
            requestCode = params.getString("requestCode");
        }
        // The current activity may be null here; the promise is handed on, and this method never
        // settles it itself.
        PermissionLocationUtil.forwardRequest(getCurrentActivity(), requestCode, promise);
    }
}
