/*
 * Calls a KNB JS bridge method from native code and turns its asynchronous callback into a
 * blocking call. The result is the callback's JSON, or null if there is no page or no reply
 * arrives within one second. The three getters build the method name and args for city, location
 * and address lookups.
 */
package com.dianping.ELinkToLog.InsertParams;

import android.app.Activity;

import com.dianping.titans.js.BridgeManager;
import com.dianping.titans.js.CommonJsHost;
import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.jshandler.CaptureJsHandler;
import com.sankuai.meituan.android.knb.KNBInitCallback;
import com.sankuai.meituan.android.knb.KNBWebManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class JsBridgeInvoker {

    /**
     * Shared across threads so each bridge call gets a distinct callback id.
     */
    public static final AtomicInteger callbackIdCounter = new AtomicInteger();


    /**
     * Blocks the calling thread for up to 1000 ms. A late or missing callback leaves the result
     * null.
     */
    public static JSONObject invokeJsBridge(Activity activity, String methodName, String args) {
        // 没有页面时无法调用
        if (activity == null) {
            return null;
        }

        // KNB jsb未初始化时先进行初始化
        if (BridgeManager.getJSBPerformer() == null) {
            // The pending KNB init callback runs once with this Activity and is then cleared, so
            // later calls skip initialization.
            KNBInitCallback knbInitCallback = KNBWebManager.getInitCallback();
            if (knbInitCallback != null) {
                knbInitCallback.init(activity);
                KNBWebManager.setInitCallback(null);
            }
        }


        // A throwaway host bound to the Activity. Its capture request is left empty.
        CommonJsHost jsHost = new CommonJsHost(activity) {
            @Override
            public void getCapture(String s, CaptureJsHandler.BitmapCallbackListener bitmapCallbackListener) {
            }
        };
        // The latch is counted down by the callback. The one-element array carries the callback's
        // JSON out of the anonymous class.
        final CountDownLatch latch = new CountDownLatch(1);
        final JSONObject[] result = new JSONObject[1];
        BridgeManager jsb = new BridgeManager(jsHost, new JsCallback() {
            @Override
            public void jsCallback(JSONObject jsonObject) {
                result[0] = jsonObject;
                latch.countDown();
            }
        });
        // The id comes from the shared counter, e.g. the first call uses "0", the next "1".
        jsb.invoke(methodName, args, String.valueOf(callbackIdCounter.getAndIncrement()));

        // 等待异步回调，最多1秒
        try {
            // The await result is ignored, so a timeout and a missing reply both end with
            // result[0] still null.
            latch.await(1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The bridge is destroyed whether or not the callback arrived.
        jsb.destory();

        return result[0];
    }

    // 获取cityInfo
    public static JSONObject getCityInfo(Activity activity) {
        return invokeJsBridge(activity, "getCityInfo", "{}");
    }

    // 获取定位信息
    public static JSONObject getLocation(Activity activity, JSONObject config, String coordinate) {
        // The config's sceneToken and the coordinate type are put into a JSON string, e.g. type
        // "gcj02". A missing sceneToken becomes "".
        String args = String.format("{\"sceneToken\":\"%s\", \"type\":\"%s\"}", config.optString("sceneToken"), coordinate);
        return invokeJsBridge(activity, "getLocation", args);
    }

    // 获取 getAddressInfo
    public static JSONObject getAddressInfo(Activity activity, JSONObject config) {
        return invokeJsBridge(activity, "meituan.getAddressInfo", "{}");
    }

}
