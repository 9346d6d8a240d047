/*
 * Exposes the A/B test strategy list to the JavaScript side through the sync bridge. execute
 * starts a strategy fetch on the io scheduler and returns a success map at once, passing the
 * outcome to onAbTestListLoaded or onAbTestListError. executeAsync also returns a success map at
 * once. In its stream, checkEmptyList replies with a failure for a null list, isNotEmpty drops
 * lists it reports empty, replyWithArray answers with the remaining lists, and replyWithError
 * handles errors. Every reply goes through replyIfNotNull, so a null callback is skipped rather
 * than invoked.
 */
package com.meituan.android.phoenix.atom.mrn.nativemodule.syncbridge;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.meituan.android.phoenix.atom.mrn.nativemodule.PHXSyncBridgeManagerModule;
import com.meituan.android.phoenix.atom.mrn.utils.ReactJsonUtils;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import rx.schedulers.Schedulers;

public class AbTestListSyncBridge extends SyncBridgeBase {
    /**
     * Patch redirect shared by every method in this class; when PatchProxy.isSupport accepts a
     * call's arguments and id, the accessDispatch result is used and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Runs in doOnNext, ahead of the filter, so it sees each emitted list as it arrives; only a
     * null list produces a reply here, a failMap with the message "empty data".
     */
    public static void checkEmptyList(Callback callback, ArrayList abTestBeans) {
        Object[] args = new Object[]{callback, abTestBeans};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13945085)) {
            PatchProxy.accessDispatch(args, null, redirect, 13945085);
        } else {
            if (abTestBeans == null) {
                replyIfNotNull(callback, PHXSyncBridgeManagerModule.failMap("empty data"));
            }

        }
    }

    /**
     * Filter predicate for executeAsync; any list that CollectionUtils.isEmpty reports as empty is
     * stopped here and never reaches replyWithArray.
     */
    public static Boolean isNotEmpty(ArrayList abTestBeans) {
        Object[] args = new Object[]{abTestBeans};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, null, redirect, 6154111) ? (Boolean) PatchProxy.accessDispatch(args, null, redirect, 6154111) : !com.sankuai.model.CollectionUtils.isEmpty(abTestBeans);
    }

    /**
     * Error path of the executeAsync subscription: wraps the throwable's message in a failMap, and
     * the stream ends after it.
     */
    public static void replyWithError(Callback callback, Throwable e) {
        Object[] args = new Object[]{callback, e};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10345839)) {
            PatchProxy.accessDispatch(args, null, redirect, 10345839);
        } else {
            replyIfNotNull(callback, PHXSyncBridgeManagerModule.failMap(e.getMessage()));
        }
    }

    /**
     * Builds the React array by serializing the list to JSON with Gson, parsing that text back as
     * a JSONArray, and converting it with ReactJsonUtils. For example, a list of two beans becomes
     * a JSON array of two objects and then a "data" array holding two maps.
     */
    public static void replyWithArray(Callback callback, ArrayList data) {
        Object[] args = new Object[]{callback, data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 12407369)) {
            PatchProxy.accessDispatch(args, null, redirect, 12407369);
        } else {
            Arguments.createArray();

            WritableArray array;
            try {
                String json = (new Gson()).toJson(data);
                JSONArray jsonArray = new JSONArray(json);
                array = ReactJsonUtils.toWritableArray(jsonArray);
            } catch (JSONException e) {
                replyIfNotNull(callback, PHXSyncBridgeManagerModule.failMap(e.getMessage()));
                return;
            }

            // Success shape shared with the other bridges: "data" holds the converted list,
            // "message" is "success" and "code" is 0.
            WritableMap result = Arguments.createMap();
            result.putArray("data", array);
            result.putString("message", "success");
            result.putInt("code", 0);
            replyIfNotNull(callback, result);
        }
    }

    /**
     * Central reply helper. The varargs array goes straight to Callback.invoke, so each element
     * becomes one argument on the JavaScript side.
     */
    public static void replyIfNotNull(Callback callback, Object... replyArgs) {
        Object[] args = new Object[]{callback, replyArgs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2805397)) {
            PatchProxy.accessDispatch(args, null, redirect, 2805397);
        } else {
            if (callback != null) {
                callback.invoke(replyArgs);
            }

        }
    }

    /**
     * Success target of the subscription that execute starts; it receives the fetched list.
     */
    public static void onAbTestListLoaded(ArrayList data) {
        Object[] args = new Object[]{data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2324416)) {
            PatchProxy.accessDispatch(args, null, redirect, 2324416);
        }
    }

    /**
     * Error target of the subscription that execute starts.
     */
    public static void onAbTestListError(Throwable exception) {
        Object[] args = new Object[]{exception};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2260721)) {
            PatchProxy.accessDispatch(args, null, redirect, 2260721);
        }
    }

    public AbTestListSyncBridge(Context context) {
        super(context);
        Object[] args = new Object[]{context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15013308)) {
            PatchProxy.accessDispatch(args, this, redirect, 15013308);
        }
    }

    /**
     * Answers before the fetch finishes. Because subscribeOn(Schedulers.io()) moves the fetch off
     * the calling thread, the returned code 0 says only that loading was started.
     */
    @Override
    public WritableMap execute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12223753)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 12223753);
        } else {
            // Only triggers loading of the strategies; the result is not reported back.
            PhxAbTestRepository.fetchStrategies().toObservable().subscribeOn(Schedulers.io())
                    .subscribe(data -> AbTestListSyncBridge.onAbTestListLoaded(data),
                            error -> AbTestListSyncBridge.onAbTestListError(error));
            WritableMap result = Arguments.createMap();
            result.putString("message", "success");
            result.putInt("code", 0);
            return result;
        }
    }

    /**
     * The returned map only acknowledges the call; the actual list or failure arrives later
     * through callback.
     */
    @Override
    public WritableMap executeAsync(final Callback callback) {
        Object[] args = new Object[]{callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10277947)) {
            return (WritableMap) PatchProxy.accessDispatch(args, this, redirect, 10277947);
        } else {
            // Order matters here: doOnNext runs before filter, so the null check sees the raw
            // list, and the filter then keeps empty lists away from the success subscriber.
            PhxAbTestRepository.fetchStrategies().toObservable().subscribeOn(Schedulers.io())
                    .doOnNext(data -> AbTestListSyncBridge.checkEmptyList(callback, data))
                    .filter(data -> AbTestListSyncBridge.isNotEmpty(data))
                    .subscribe(data -> AbTestListSyncBridge.replyWithArray(callback, data),
                            error -> AbTestListSyncBridge.replyWithError(callback, error));
            WritableMap result = Arguments.createMap();
            result.putString("message", "success");
            result.putInt("code", 0);
            return result;
        }
    }
}
