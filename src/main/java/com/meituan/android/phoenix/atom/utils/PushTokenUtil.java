/*
 * Reports the device's stored push token to the server and deletes it on logout. The outcome is
 * tracked in the stored boolean "phx_is_push_token_reported". The token itself is read from
 * PhxStorageUtils under "phx_sp_key_dp_push_token"; code here reads that key but never writes it.
 * Reporting and deleting each build a UserService call through Retrofit, materialize it into
 * Notification items and share it between a value subscriber and an error subscriber. The report
 * handlers set the flag to true on success and false on error, while the delete handlers do
 * nothing beyond their patch check.
 */
package com.meituan.android.phoenix.atom.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.user.service.UserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.HashMap;

import rx.Notification;
import rx.Observable;

public final class PushTokenUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportStoredPushToken(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6222566)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6222566);
            return;
        }
        // The lambdas in reportPushToken capture this application context rather than the context
        // that was passed in.
        Context appContext = context.getApplicationContext();
        String token = getPushToken(appContext);
        // An empty or missing token means no request is made and the reported flag is left as it
        // was.
        if (!TextUtils.isEmpty(token)) {
            reportPushToken(appContext, token);
        }
    }

    public static void reportPushToken(Context context, String token) {
        Object[] objArr = {context, token};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3535219)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3535219);
            return;
        }
        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        HashMap<String, String> params = new HashMap<>();
        params.put("pushToken", token);
        params.put("appVersion", AppInfo.versionName);
        params.put("platform", "Android");
        String channel = DeviceUtils.getChannel(context);
        // The channel from DeviceUtils.getChannel is sent under the "deviceId" key and left out
        // when empty, so the request then carries only pushToken, appVersion and platform.
        if (!TextUtils.isEmpty(channel)) {
            params.put("deviceId", channel);
        }
        LogUtils2.logDebug("PushToken", "report : " + token);
        // materialize() turns the call's value and error into ordinary Notification items, so an
        // error never reaches a subscriber as onError. share() multicasts that stream to the two
        // filtered subscriptions below.
        final Observable<Notification<Object>> share = retrofit.create(UserService.class).reportPushToken(params).materialize().share();
        // onNext values go to onReportPushTokenSuccess and errors go to onReportPushTokenError;
        // the completion notification matches neither filter.
        share.filter(Notification::isOnNext).map(Notification::getValue)
                .subscribe(result -> onReportPushTokenSuccess(context, result));
        share.filter(Notification::isOnError).map(Notification::getThrowable)
                .subscribe(e -> onReportPushTokenError(context, e));
    }

    public static void resetAndReportPushToken(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9781455)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9781455);
            return;
        }
        // The flag is cleared before reporting, so it ends up true only if the new report
        // succeeds; when no token is stored, it stays false.
        PhxStorageUtils.putBoolean(context, "phx_is_push_token_reported", false);
        reportStoredPushToken(context);
    }

    public static String getPushToken(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2844560)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2844560);
        }
        // Returns "" when no token has been stored.
        return PhxStorageUtils.getStringWithDefault(context, "phx_sp_key_dp_push_token", "");
    }

    public static void deletePushToken(Context context, String pushToken) {
        Object[] objArr = {context, pushToken};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10153251)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10153251);
            return;
        }
        // The reported flag is removed even when no token is stored and no request is made.
        PhxStorageUtils.removeAll(context, "phx_is_push_token_reported");
        String oldPushToken = getPushToken(context);
        if (!TextUtils.isEmpty(oldPushToken)) {
            Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
            HashMap<String, String> params = new HashMap<>();
            params.put("pushToken", oldPushToken);
            // The stored token goes into the params map, while the pushToken argument is passed
            // separately as the call's first argument.
            Observable<Notification<Object>> share = retrofit.create(UserService.class).deletePushToken(pushToken, params).materialize().share();
            share.filter(Notification::isOnNext).map(Notification::getValue)
                    .subscribe(result -> onDeletePushTokenSuccess(result));
            share.filter(Notification::isOnError).map(Notification::getThrowable)
                    .subscribe(e -> onDeletePushTokenError(e));
        }
    }

    /**
     * Does nothing beyond the patch check; the delete result is not stored.
     */
    public static void onDeletePushTokenSuccess(Object result) {
        Object[] objArr = {result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14604708)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14604708);
        }
    }

    public static void onDeletePushTokenError(Throwable e) {
        Object[] objArr = {e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8365889)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8365889);
        }
    }

    public static void onReportPushTokenSuccess(Context context, Object result) {
        Object[] objArr = {context, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16706558)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16706558);
            return;
        }
        // The result value is not inspected, so any onNext from the report call marks the token as
        // reported.
        PhxStorageUtils.putBoolean(context, "phx_is_push_token_reported", true);
    }

    public static void onReportPushTokenError(Context context, Throwable e) {
        Object[] objArr = {context, e};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6334844)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6334844);
            return;
        }
        // On error the flag is set to false, so a later reportStoredPushToken call will try again.
        PhxStorageUtils.putBoolean(context, "phx_is_push_token_reported", false);
    }
}
