/*
 * Exposes three promise-based React Native calls that load host-type data, a host metadata list
 * and province/city JSON from repositories, convert each result to React bridge values and settle
 * the caller's promise. Each call takes the same path: the repository's source becomes an
 * Observable, is composed with RxSchedulerUtils.ioToMainTransformer(), passes a presence filter,
 * and then reaches a success handler that resolves or an error handler that rejects. A value that
 * fails the filter reaches neither handler. Every method first runs a PatchProxy guard that can
 * take over the call and skip the body.
 */
package com.meituan.phoenix.mrn.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.common.model.HostTypeData;
import com.meituan.android.phoenix.atom.mrn.utils.ReactJsonUtils;
import com.meituan.android.phoenix.atom.repository.CityDataRepository;
import com.meituan.android.phoenix.atom.repository.HostTypeRepository;
import com.meituan.android.phoenix.atom.repository.MetaDataRepository;
import com.meituan.android.phoenix.atom.utils.RxSchedulerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManagerModule extends ReactContextBaseJavaModule {

    /**
     * Static hook handed to every PatchProxy.isSupport and accessDispatch call in this class,
     * together with a numeric id unique to each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DataManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // When isSupport returns true, the call goes to accessDispatch with the same argument
        // array and the rest of the body is skipped; every method below repeats this pattern with
        // its own id.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this,
                changeQuickRedirect, 6879886)) {
            PatchProxy.accessDispatch(
                    new Object[]{reactContext},
                    this,
                    changeQuickRedirect,
                    6879886
            );
            return;
        }
    }

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8690446)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[0],
                    this,
                    changeQuickRedirect,
                    8690446
            );
        }
        // The name JavaScript uses to look up this native module, so renaming it breaks every JS
        // caller.
        return "PHXRNMetaManager";
    }

    @ReactMethod
    public void getHostConstData(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 6488380)) {
            PatchProxy.accessDispatch(new Object[]{promise},
                    this,
                    changeQuickRedirect,
                    6488380
            );
            return;
        }
        // Rx chain: the repository's single value is turned into an Observable so it can go
        // through filter, which drops a null HostTypeData before either handler runs.
        HostTypeRepository.getHostTypeData().toObservable()
                .compose(RxSchedulerUtils.ioToMainTransformer())
                .filter(data -> isHostTypeDataPresent(data))
                .subscribe(data -> onHostTypeData(promise, data),
                        throwable -> onHostTypeDataError(promise, throwable)
                );
    }

    /**
     * Returns a boxed Boolean so the patched path's result can be cast straight to the return
     * type; unpatched, the result is true only for non-null data.
     */
    private static Boolean isHostTypeDataPresent(HostTypeData hostTypeData) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{hostTypeData},
                null, changeQuickRedirect, 8019098)) {
            return (java.lang.Boolean) PatchProxy.accessDispatch(new Object[]{hostTypeData},
                    null,
                    changeQuickRedirect,
                    8019098
            );
        }
        if (hostTypeData != null) {
            z = true;
        }

        return z;
    }

    private static void onHostTypeData(Promise promise, HostTypeData hostTypeData) {
        if (PatchProxy.isSupport(new Object[]{promise, hostTypeData},
                null, changeQuickRedirect,
                5885082)) {
            PatchProxy.accessDispatch(new Object[]{promise, hostTypeData},
                    null,
                    changeQuickRedirect,
                    5885082
            );
            return;
        }
        // Starts as an empty map so the promise still resolves with an empty object when parsing
        // fails.
        WritableMap writableMap = Arguments.createMap();
        // ReactJsonUtils takes a JSONObject, so the bean is first written to JSON text with Gson
        // and then parsed back with org.json.
        String data = new Gson().toJson(hostTypeData);
        try {
            JSONObject jsonObject = new JSONObject(data);
            writableMap = ReactJsonUtils.toWritableMap(jsonObject);

        } catch (JSONException e) {
            // The parse error is only printed; control falls through and resolves with whatever
            // map was built so far, so JS sees an empty object rather than a rejection.
            e.printStackTrace();
        }
        promise.resolve(writableMap);
    }

    private static void onHostTypeDataError(Promise promise, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{promise, throwable}, null,
                changeQuickRedirect, 1463820)) {
            PatchProxy.accessDispatch(new Object[]{promise, throwable}, null,
                    changeQuickRedirect,
                    1463820
            );
            return;
        }
        // Repository or scheduler errors reject the JS promise with the original throwable.
        promise.reject(throwable);
    }

    @ReactMethod
    public void getHostMetaData(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 12937424)) {
            PatchProxy.accessDispatch(new Object[]{promise},
                    this,
                    changeQuickRedirect,
                    12937424
            );
            return;
        }
        // Same flow as getHostConstData, but the result is a raw ArrayList that is sent to JS as
        // an array.
        MetaDataRepository.loadHostMetaData().toObservable()
                .compose(RxSchedulerUtils.ioToMainTransformer())
                .filter(list -> isMetaListPresent(list))
                .subscribe(list -> onMetaList(promise, list), error -> onMetaListError(promise, error)
                );
    }

    /**
     * Only null is filtered out, so an empty list passes and resolves as an empty JS array.
     */
    private static Boolean isMetaListPresent(ArrayList array) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{array},
                null, changeQuickRedirect, 7692042)) {
            return (java.lang.Boolean) PatchProxy.accessDispatch(
                    new Object[]{array},
                    null,
                    changeQuickRedirect,
                    7692042
            );
        }
        if (array != null) {
            z = true;
        }

        return z;
    }

    private static void onMetaList(Promise promise, ArrayList array) {
        if (PatchProxy.isSupport(new Object[]{promise, array}, null,
                changeQuickRedirect,
                13802192
        )) {
            PatchProxy.accessDispatch(new Object[]{promise, array}, null,
                    changeQuickRedirect,
                    13802192
            );
            return;
        }
        // An empty array is the fallback value if the Gson output cannot be parsed as a JSONArray.
        WritableArray writableArray = new WritableNativeArray();
        // Gson serializes the raw list element by element; the result must be JSON array text for
        // the JSONArray parse below to succeed.
        String data = new Gson().toJson(array);
        try {
            JSONArray json = new JSONArray(data);
            writableArray = ReactJsonUtils.toWritableArray(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Resolves even after a JSONException, giving an empty array in that case.
        promise.resolve(writableArray);
    }

    private static void onMetaListError(Promise promise, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{promise, throwable}, null,
                changeQuickRedirect, 14526788)) {
            PatchProxy.accessDispatch(new Object[]{promise, throwable}, null,
                    changeQuickRedirect,
                    14526788
            );
            return;
        }
        promise.reject(throwable);
    }

    @ReactMethod
    public void getProvinceCityMetaData(final Promise promise) {
        if (PatchProxy.isSupport(new Object[]{promise}, this, changeQuickRedirect, 7022263)) {
            PatchProxy.accessDispatch(new Object[]{promise},
                    this,
                    changeQuickRedirect,
                    7022263
            );
            return;
        }
        // The repository already returns JSON text, so this chain needs no Gson step.
        CityDataRepository.fetchHostAllCityJson().toObservable()
                .compose(RxSchedulerUtils.ioToMainTransformer())
                .filter(data -> isCityJsonPresent(data))
                .subscribe(data -> onCityJson(promise, data),
                        throwable -> onCityJsonError(promise, throwable)
                );
    }

    private static Boolean isCityJsonPresent(String str) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{str},
                null, changeQuickRedirect, 13364413)) {
            return (java.lang.Boolean) PatchProxy.accessDispatch(
                    new Object[]{str},
                    null,
                    changeQuickRedirect,
                    13364413
            );
        }
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches onCityJson.
        if (!TextUtils.isEmpty(str)) {
            z = true;
        }

        return z;
    }

    private static void onCityJson(Promise promise, String data) {
        if (PatchProxy.isSupport(new Object[]{promise, data}, null,
                changeQuickRedirect, 14272566)) {
            PatchProxy.accessDispatch(new Object[]{promise, data}, null,
                    changeQuickRedirect,
                    14272566
            );
            return;
        }
        WritableArray writableArray = new WritableNativeArray();
        try {
            // The text must be a JSON array at its top level; text holding an object, for example
            // "{}", throws a JSONException and resolves with an empty array.
            JSONArray json = new JSONArray(data);
            writableArray = ReactJsonUtils.toWritableArray(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Resolves with the converted array, or with the empty fallback if parsing failed.
        promise.resolve(writableArray);
    }

    private static void onCityJsonError(Promise promise, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{promise, throwable}, null,
                changeQuickRedirect, 865066)) {
            PatchProxy.accessDispatch(new Object[]{promise, throwable}, null,
                    changeQuickRedirect,
                    865066
            );
            return;
        }
        // Failures from the city source reject with the original throwable, as in the other two
        // calls.
        promise.reject(throwable);
    }
}
