/*
 * React Native module, registered under the name "QcscMrnPlaneSubmit", that links the
 * plane-preview JS page to the native PlanePreviewCallback held by the PlanePreviewManager
 * singleton. JS events (back, switch to server, order error or success) and picker requests are
 * each posted through one lazily created main-thread Handler. The current callback is read only
 * when the posted runnable runs. If no callback is set at that moment, the call is dropped, and a
 * picker's Promise is left unsettled by this module. Only getNBParams returns a value directly; it
 * reports app and device data as JSON.
 */
package com.sankuai.rn.qcsc.plane;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.qcsc.basesdk.env.EnvManager;
import com.meituan.android.qcsc.business.bizmodule.home.preview.plane.PlanePreviewCallback;
import com.meituan.android.qcsc.business.bizmodule.home.preview.plane.PlanePreviewManager;
import com.meituan.android.qcsc.business.util.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PlanePreviewNativeModule extends ReactContextBaseJavaModule {
    
    /**
     * Passed to every PatchProxy check. When a redirect is supported, the body below is skipped
     * and accessDispatch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The application context taken from the React context, used for DeviceUtils.getUuid. It stays
     * null if the constructor body is redirected.
     */
    public Context mContext;
    
    public PlanePreviewNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 9798714)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 9798714);
            return;
        }
        mContext = reactContext.getApplicationContext();
    }
    
    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9426592)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9426592);
        }
        return "QcscMrnPlaneSubmit";
    }
    
    /**
     * Created on first use by getMainHandler and bound to the main looper, so posted work runs on
     * the UI thread whatever bridge thread JS calls arrive on.
     */
    public Handler mMainHandler;
    
    private Handler getMainHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11874329)) {
            return (Handler) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11874329);
        }
        // Created once and reused, so every post from this module goes into the same main-thread
        // queue in call order.
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }
    
    /**
     * 返回包含 nbApp、nbVersion、nbUuid 的 JSON 字符串
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getNBParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5372427)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5372427);
        }
        // The three puts run in order inside one try. If one throws JSONException, the remaining
        // keys are skipped and the partial object is still returned. With no keys set, the result
        // is "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("nbApp", EnvManager.getInstance().getAppName());
            jsonObject.put("nbVersion", EnvManager.getInstance().getVersion());
            jsonObject.put("nbUuid", DeviceUtils.getUuid(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Declared blocking-synchronous, so JS receives this string immediately rather than
        // through a callback or promise.
        return jsonObject.toString();
    }
    
    @ReactMethod
    public void clickedBack(String params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 9187643)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 9187643);
            return;
        }
        // Posting defers the call to the main thread. The params string is captured now, but the
        // callback is looked up only when the runnable executes.
        getMainHandler().post(new Runnable() {
        
            @Override
            public void run() {
                // Whatever callback the manager holds at run time receives the event. A null
                // callback means the event is lost with no error to JS.
                PlanePreviewCallback callback = PlanePreviewManager.getInstance().getCallback();
                if (callback != null) {
                    callback.onClickedBack(params);
                }
            }
        });
    }
    
    /**
     * 在主线程转发给当前回调
     */
    @ReactMethod
    public void switchToServerNow(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14609149)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14609149);
            return;
        }
        getMainHandler().post(new Runnable() {
        
            @Override
            public void run() {
                PlanePreviewCallback callback = PlanePreviewManager.getInstance().getCallback();
                if (callback != null) {
                    // The data string is forwarded unchanged; parsing, if any, is left to the
                    // callback.
                    callback.onSwitchToServerNow(data);
                }
            }
        });
    }
    
    /**
     * 下单接口错误回调
     */
    @ReactMethod
    public void submitOrderError(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 13242853)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 13242853);
            return;
        }
        getMainHandler().post(new Runnable() {
        
            @Override
            public void run() {
                PlanePreviewCallback callback = PlanePreviewManager.getInstance().getCallback();
                if (callback != null) {
                    // The error message from the JS order request is passed through as is.
                    callback.onSubmitOrderError(message);
                }
            }
        });
    }
    
    /**
     * 下单接口成功回调
     */
    @ReactMethod
    public void submitOrderSuccess(String orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, 15062830)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, 15062830);
            return;
        }
        getMainHandler().post(new Runnable() {
        
            @Override
            public void run() {
                PlanePreviewCallback callback = PlanePreviewManager.getInstance().getCallback();
                if (callback != null) {
                    // The order info string from JS is passed through as is, on the main thread
                    // like the other events.
                    callback.onSubmitOrderSuccess(orderInfo);
                }
            }
        });
    }
    
    /**
     * Like the other methods, it posts to the main thread, but the Promise goes to the callback,
     * which then owns resolving or rejecting it.
     */
    @ReactMethod
    public void showPlaneTimePicker(double minTime, int timeType, Promise promise) {
        if (PatchProxy.isSupport(new Object[]{minTime, timeType, promise}, this, changeQuickRedirect, 9990560)) {
            PatchProxy.accessDispatch(new Object[]{minTime, timeType, promise}, this, changeQuickRedirect, 9990560);
            return;
        }
        getMainHandler().post(new Runnable() {
        
            @Override
            public void run() {
                PlanePreviewCallback callback = PlanePreviewManager.getInstance().getCallback();
                if (callback != null) {
                    // Bridge numbers arrive as double, and the cast to long drops the fraction, so
                    // 1699.9 becomes 1699. If no callback is set, the promise stays pending.
                    callback.showPlaneTimePicker((long) minTime, timeType, promise);
                }
            }
        });
    }
    
    @ReactMethod
    public void showChangeAirportPicker(String type, String depStationLat, String depStationLng, Promise promise) {
        // All four arguments, the promise included, are handed to the patch dispatch, so a patch
        // also takes over settling the promise.
        if (PatchProxy.isSupport(new Object[]{type, depStationLat, depStationLng, promise}, this, changeQuickRedirect, 79246)) {
            PatchProxy.accessDispatch(new Object[]{type, depStationLat, depStationLng, promise}, this,
                    changeQuickRedirect, 79246);
            return;
        }
        getMainHandler().post(new Runnable() {
        
            @Override
            public void run() {
                PlanePreviewCallback callback = PlanePreviewManager.getInstance().getCallback();
                if (callback != null) {
                    // The coordinates stay strings and are not checked here. The promise settles
                    // only if the callback settles it.
                    callback.showChangeAirportPicker(type, depStationLat, depStationLng, promise);
                }
            }
        });
    }
}
