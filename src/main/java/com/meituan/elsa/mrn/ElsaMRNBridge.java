/*
 * React Native module, registered under the name "ElsaBridge", that lets script code start
 * ElsaSoLoader.loadSo and await the outcome on a Promise. loadSo stores the promise, sets a
 * loading flag and starts the loader with this object as its callback. The loader later calls
 * onLoadSuccess or onLoadFail, which resolve the stored promise with 0 or 1 respectively and clear
 * the flag so another load can start.
 */
package com.meituan.elsa.mrn;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.elsa.utils.ElsaSoLoader;

public class ElsaMRNBridge extends ReactContextBaseJavaModule implements ElsaSoLoader.SoLoadCallback {
    public static String TAG = "ElsaMRNBridge";
    public Context context;
    public Promise mPromise;
    public boolean mIsSoLoading;

    public ElsaMRNBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext.getApplicationContext();
        mIsSoLoading = false;
    }

    @ReactMethod
    public void loadSo(Promise promise) {
        // A call made while a load is underway returns without resolving or rejecting its own
        // promise, so that caller's promise stays pending.
        if (mIsSoLoading) {
            return;
        }
        mIsSoLoading = true;
        mPromise = promise;

        final ElsaSoLoader elsaSoLoader = new ElsaSoLoader();
        elsaSoLoader.setCallback(this);
        elsaSoLoader.loadSo(context);
    }

    @Override
    public void onLoadFail() {
        if (mPromise != null) {
            ElsaLogger.e("ElsaLog_", TAG, "onLoadFail");
            mPromise.resolve(1);
        }
        mIsSoLoading = false;
    }

    @Override
    public void onLoadSuccess(String soPath) {
        if (mPromise != null) {
            ElsaLogger.e("ElsaLog_", TAG, "onLoadSuccess: " + soPath);
            mPromise.resolve(0);
        }
        mIsSoLoading = false;
    }

    @Override
    @NonNull
    public String getName() {
        return "ElsaBridge";
    }
}
