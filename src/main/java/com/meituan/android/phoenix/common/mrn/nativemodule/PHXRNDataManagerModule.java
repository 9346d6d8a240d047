/*
 * Exposes two promise-based methods to React Native JavaScript, one for guest constant data and
 * one for product metadata. Each call builds a new repository chain and passes this class's static
 * check and extract methods into it as method references. The extracted value goes to a resolver,
 * which turns it into JSON text with Gson, parses that with org.json, converts it to a bridge map
 * or array and resolves the promise. On an error, the matching hook runs and then the promise is
 * rejected. No state is kept between calls.
 */
package com.meituan.android.phoenix.common.mrn.nativemodule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.model.TypeDataBean;
import com.meituan.android.phoenix.atom.repository.MetaDataRepository;
import com.meituan.android.phoenix.atom.repository.TypeDataRepository;
import com.meituan.android.phoenix.atom.repository.base.z;
import com.meituan.android.phoenix.atom.utils.an;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PHXRNDataManagerModule extends ReactContextBaseJavaModule {

    public PHXRNDataManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript finds this module by this string, not by the class name, so renaming it
        // breaks existing callers.
        return "PHXRNCMetaManager";
    }

    @ReactMethod
    public void getGuestConstData(Promise promise) {
        new TypeDataRepository().d()
            .a(an.a())
            .c(PHXRNDataManagerModule::isGuestDataAvailable)
            .e(PHXRNDataManagerModule::extractGuestData)
            .a(bean -> resolveGuestData(promise, bean), throwable -> {
                onGuestDataError(throwable);
                // The hook runs first; the promise is then rejected with the same throwable, so
                // JavaScript gets the error.
                promise.reject(throwable);
            });
    }

    @ReactMethod
    public void getCProdMetaData(Promise promise) {
        new MetaDataRepository().a()
            .a(an.a())
            .c(PHXRNDataManagerModule::isMetaDataAvailable)
            .e(PHXRNDataManagerModule::extractMetaData)
            .a(list -> resolveMetaData(promise, list), throwable -> {
                onMetaDataError(throwable);
                promise.reject(throwable);
            });
    }

    static void resolveMetaData(Promise promise, ArrayList list) {
        // An empty array is set first so that, if parsing throws JSONException, the promise still
        // resolves, with an empty array instead of being rejected.
        WritableArray writableArray = Arguments.createArray();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
            writableArray = com.meituan.android.phoenix.atom.mrn.utils.a.a(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promise.resolve(writableArray);
    }

    static ArrayList extractMetaData(z data) {
        // The stored value must be an ArrayList, or this cast throws ClassCastException.
        return (ArrayList) data.c;
    }

    /**
     * This does nothing with the throwable, so the promise rejection is the only error signal.
     */
    static void onMetaDataError(Throwable throwable) {

    }

    // Keeps only successful results that carry data.
    static Boolean isMetaDataAvailable(z flightRegionListResult) {
        return z.a(flightRegionListResult) && flightRegionListResult.c != null;
    }

    static void resolveGuestData(Promise promise, TypeDataBean d) {
        // An empty map is set first so a JSONException still resolves the promise, with an empty
        // map.
        WritableMap writableMap = Arguments.createMap();
        Gson gson = new Gson();
        String json = gson.toJson(d);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            writableMap = com.meituan.android.phoenix.atom.mrn.utils.a.a(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promise.resolve(writableMap);
    }

    static void onGuestDataError(Throwable throwable) {

    }

    // Keeps only successful results that carry data.
    static Boolean isGuestDataAvailable(z flightRegionListResult) {
        return z.a(flightRegionListResult) && flightRegionListResult.c != null;
    }

    static TypeDataBean extractGuestData(z data) {
        // The stored value must be a TypeDataBean, or this cast throws ClassCastException.
        return (TypeDataBean) data.c;
    }
}
