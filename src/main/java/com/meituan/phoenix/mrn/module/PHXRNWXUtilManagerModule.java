/*
 * Lets React Native open a WeChat mini program through the WeChat open SDK, under the name
 * PHXRNWXUtilManager. openMiniProgram builds a WXLaunchMiniProgram request from the JS map's
 * userName and path and picks the program type. It sends the request through an IWXAPI created
 * from the context the constructor stored, then resolves. Each method first defers to a PatchProxy
 * redirect when one is installed on changeQuickRedirect.
 */
package com.meituan.phoenix.mrn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PHXRNWXUtilManagerModule extends ReactContextBaseJavaModule {

    /**
     * openMiniProgram uses it to create the IWXAPI. It is assigned only when the constructor is
     * not redirected.
     */
    public ReactApplicationContext mContext;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNWXUtilManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 10607403)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 10607403);
        } else {
            mContext = reactContext;
        }
    }

    @ReactMethod
    public void openMiniProgram(ReadableMap map, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{map, promise}, this, changeQuickRedirect, 582105)) {
            PatchProxy.accessDispatch(new Object[]{map, promise}, this, changeQuickRedirect, 582105);
            return;
        }
        try {
            // Both keys are required; if either is absent, no request is built or sent.
            if (map.hasKey("userName") && map.hasKey("path")) {

                // A fresh IWXAPI is created on every call rather than kept between calls.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, "WECHAT_APP_ID_PLACEHOLDER");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = map.getString("userName");
                req.path = map.getString("path");
                // A JS-supplied type is passed through as an int as given; when absent, the
                // release type is used.
                if (map.hasKey("miniprogramType")) {
                    req.miniprogramType = map.getInt("miniprogramType"); // 可选打开 开发版，体验版和正式版
                } else {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE; // 可选打开 开发版，体验版和正式版
                }
                api.sendReq(req);
                // Resolves with null as soon as sendReq returns, without waiting for any reply
                // from WeChat.
                promise.resolve(null);
            }
        } catch (Exception e) {
            // Any exception from reading the map or from the SDK call rejects the promise.
            promise.reject(e);
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15281954)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15281954);
        }
        return "PHXRNWXUtilManager";
    }
}
