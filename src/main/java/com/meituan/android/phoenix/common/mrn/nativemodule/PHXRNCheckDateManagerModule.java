/*
 * Exposes a React Native module named PHXRNCheckDateManager that lets JS store and read the
 * check-in/check-out pair held by CheckInOutDateController. Both calls post their work to the main
 * thread through ThreadPools.postToMainThread before touching the controller, so reads and writes
 * run one after another there. An exception in either runnable is logged rather than passed to JS.
 */
package com.meituan.android.phoenix.common.mrn.nativemodule;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateController;
import com.meituan.android.phoenix.atom.common.date.CheckInOutDateManager;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ThreadPools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PHXRNCheckDateManagerModule extends ReactContextBaseJavaModule {
    /**
     * As in the other calls, a true PatchProxy.isSupport hands the call to accessDispatch and
     * skips the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 7201577) ? (String) PatchProxy.accessDispatch(args, this, redirect, 7201577) : "PHXRNCheckDateManager";
    }

    public PHXRNCheckDateManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        Object[] args = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14456664)) {
            PatchProxy.accessDispatch(args, this, redirect, 14456664);
        }
    }

    /**
     * JS gets no reply. Nothing is saved unless both the checkin and checkout keys exist and both
     * strings are non-empty, so a partial update never overwrites one side of the stored pair.
     */
    @ReactMethod
    public void setCacheCheckDate(final ReadableMap readableMap) {
        Object[] args = {readableMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5070507)) {
            PatchProxy.accessDispatch(args, this, redirect, 5070507);
        } else {
            ThreadPools.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (readableMap.hasKey("checkin") && readableMap.hasKey("checkout")) {
                            String checkIn = readableMap.getString("checkin");
                            String checkOut = readableMap.getString("checkout");
                            if (!TextUtils.isEmpty(checkIn) && !TextUtils.isEmpty(checkOut)) {
                                CheckInOutDateController.getInstance().saveDates(checkIn, checkOut);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown while reading the map or saving the dates is logged
                        // and then swallowed.
                        PhoenixLogger.logThrowable(PHXRNCheckDateManagerModule.class.getSimpleName(), e);
                    }
                }
            });
        }
    }

    /**
     * Replies through callback with a map that carries both checkin and checkout, or neither when
     * either stored value is empty.
     */
    @ReactMethod
    public void fetchCacheCheckDate(final Callback callback) {
        Object[] args = {callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12721435)) {
            PatchProxy.accessDispatch(args, this, redirect, 12721435);
        } else {
            ThreadPools.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    WritableMap result = Arguments.createMap();
                    try {
                        CheckInOutDateManager instance = CheckInOutDateController.getInstance();
                        String checkInDate = instance.getCheckInDate();
                        String checkOutDate = instance.getCheckOutDate();
                        if (!(TextUtils.isEmpty(checkInDate) || TextUtils.isEmpty(checkOutDate))) {
                            result.putString("checkin", checkInDate);
                            result.putString("checkout", checkOutDate);
                        }
                    } catch (Exception e) {
                        // After a failure the callback below still runs, with whatever the map
                        // holds at that point.
                        PhoenixLogger.logThrowable(PHXRNCheckDateManagerModule.class.getSimpleName(), e);
                    }
                    // Unlike the calendar module's callback, this one gets the map as its only
                    // argument.
                    callback.invoke(result);
                }
            });
        }
    }
}
