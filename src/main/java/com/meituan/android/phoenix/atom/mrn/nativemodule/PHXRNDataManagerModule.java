/*
 * Serves two repository data sets to React Native as the bridge module PHXRNCMetaManager. Each
 * method takes the repository source, applies RxSchedulerUtils.ioToMainTransformer and filters out
 * null values. It converts the value to bridge types by serializing it with Gson and reparsing the
 * text into a JSONArray or JSONObject for ReactJsonUtils. An upstream error rejects the promise,
 * while a JSON parse failure resolves an empty array or map instead.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.model.TypeDataBean;
import com.meituan.android.phoenix.atom.mrn.utils.ReactJsonUtils;
import com.meituan.android.phoenix.atom.repository.MetaDataRepository;
import com.meituan.android.phoenix.atom.repository.TypeDataRepository;
import com.meituan.android.phoenix.atom.utils.RxSchedulerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Constructing data for rn react page
public class PHXRNDataManagerModule extends ReactContextBaseJavaModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public PHXRNDataManagerModule(ReactApplicationContext context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7529753)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7529753);
        }
    }

    @ReactMethod
    public void getCProdMetaData(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 14833645)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 14833645);
            return;
        }
        // Scheduling comes entirely from ioToMainTransformer; the callbacks below settle the
        // promise on whatever thread that transformer delivers to.
        MetaDataRepository.getMetaData().toObservable().compose(RxSchedulerUtils.ioToMainTransformer())
                .filter((ArrayList metaData) -> {
                    if (PatchProxy.isSupport(new Object[]{metaData}, null, changeQuickRedirect, 11598355)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{metaData}, null, changeQuickRedirect, 11598355);
                    }
                    return metaData != null;
                })
                .subscribe((ArrayList metaData) -> {
                            if (PatchProxy.isSupport(new Object[]{promise, metaData}, null, changeQuickRedirect, 6947457)) {
                                PatchProxy.accessDispatch(new Object[]{promise, metaData}, null, changeQuickRedirect, 6947457);
                                return;
                            }
                            WritableArray writableArray = Arguments.createArray();
                            // The meta data arrives as a raw ArrayList, so it goes through JSON
                            // text before ReactJsonUtils can build a WritableArray from it; if
                            // JSONArray parsing fails, the empty array created above is what gets
                            // resolved.
                            String metaJson = new Gson().toJson(metaData);
                            try {
                                JSONArray jsonArray = new JSONArray(metaJson);
                                writableArray = ReactJsonUtils.toWritableArray(jsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            promise.resolve(writableArray);
                        },
                        (Throwable throwable) -> {
                            if (PatchProxy.isSupport(new Object[]{promise, throwable}, null, changeQuickRedirect, 6095402)) {
                                PatchProxy.accessDispatch(new Object[]{promise, throwable}, null, changeQuickRedirect, 6095402);
                                return;
                            }
                            // Errors raised by the repository or the transformer chain reject the
                            // promise with the original throwable.
                            promise.reject(throwable);
                        });

    }

    @ReactMethod
    public void getGuestConstData(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 5524420)) {
            PatchProxy.accessDispatch(new Object[]{promise}, this, changeQuickRedirect, 5524420);
            return;
        }
        TypeDataRepository.getTypeData().toObservable().compose(RxSchedulerUtils.ioToMainTransformer())
                .filter((TypeDataBean typeDataBean) -> {
                    if (PatchProxy.isSupport(new Object[]{typeDataBean}, null, changeQuickRedirect, 11003557)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{typeDataBean}, null, changeQuickRedirect, 11003557);
                    }
                    return typeDataBean != null;
                })
                .subscribe((TypeDataBean typeDataBean) -> {
                            if (PatchProxy.isSupport(new Object[]{promise, typeDataBean}, null, changeQuickRedirect, 10456328)) {
                                PatchProxy.accessDispatch(new Object[]{promise, typeDataBean}, null, changeQuickRedirect, 10456328);
                                return;
                            }
                            WritableMap writableMap = Arguments.createMap();
                            // Same round trip as getCProdMetaData but through a JSONObject, since
                            // Gson writes a bean as a JSON object; a parse failure resolves the
                            // empty map created above.
                            String typeDataJson = new Gson().toJson(typeDataBean);
                            try {
                                JSONObject jsonObject = new JSONObject(typeDataJson);
                                writableMap = ReactJsonUtils.toWritableMap(jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            promise.resolve(writableMap);
                        },
                        (Throwable throwable) -> {
                            if (PatchProxy.isSupport(new Object[]{promise, throwable}, null, changeQuickRedirect, 9993405)) {
                                PatchProxy.accessDispatch(new Object[]{promise, throwable}, null, changeQuickRedirect, 9993405);
                                return;
                            }
                            // Upstream errors reject the promise with the original throwable,
                            // matching getCProdMetaData.
                            promise.reject(throwable);
                        });
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 335315)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 335315);
        }
        // The bridge name PHXRNCMetaManager differs from the class name, and JavaScript must use
        // the bridge name.
        return "PHXRNCMetaManager";
    }
}
