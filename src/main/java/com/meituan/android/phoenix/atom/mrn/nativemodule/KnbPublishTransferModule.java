/*
 * Forwards publish calls from React Native to JsHandlerFactory: the incoming map is turned into a
 * JSONObject and handed to JsHandlerFactory.publish, with nothing returned to JavaScript.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import android.content.Context;

import com.dianping.titans.js.JsHandlerFactory;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

// 用来实现publish的转接阀
public class KnbPublishTransferModule extends ReactContextBaseJavaModule {

    public Context context;
    public static ChangeQuickRedirect changeQuickRedirect;


    public KnbPublishTransferModule(ReactApplicationContext context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2179747)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2179747);
            return;
        }
        this.context = context;
    }

    @ReactMethod
    public void publish(ReadableMap readableMap) {
        if (PatchProxy.isSupport(new Object[]{readableMap}, this, changeQuickRedirect, 5966)) {
            PatchProxy.accessDispatch(new Object[]{readableMap}, this, changeQuickRedirect, 5966);
            return;
        }
        try {
            // toHashMap turns the bridge map into plain Java values so that a JSONObject can be
            // built from it.
            JSONObject result = new JSONObject(readableMap.toHashMap());
            JsHandlerFactory.publish(result);
        } catch (Throwable error) {

        }

    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14611355)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14611355);
        }
        // The bridge name PHXAndroidPublishTransfer is what JavaScript must use.
        return "PHXAndroidPublishTransfer";
    }


}
