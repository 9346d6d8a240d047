// Stand-in for the mini-program engine's API base (the engine is not rebuilt): an API runs in the
// page (activity) that the engine hands it, starts screens there, gets the result of one it started
// for a result back from the engine (onActivityResult), and answers the mini program through the
// call's callback (its result as JSON, or errno and errMsg).
package com.meituan.mmp.lib.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.meituan.mmp.main.IApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiFunction<P, R> {
    public static final int REQUEST_CODE = 0x6d6d;
    private Activity activity;
    /** Whether the calling mini program is one of the host's own. */
    public boolean innerApp;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public abstract void invoke(String event, P params, IApiCallback callback);

    /** The result of a screen the API started for a result, as the engine hands it back. */
    public void onActivityResult(int resultCode, Intent data, IApiCallback callback) {
    }

    public Context getContext() {
        return activity;
    }

    /** The page's window token, for what the API shows over the page; null with no page. */
    public IBinder getWindowToken() {
        return activity == null ? null : activity.getWindow().getDecorView().getWindowToken();
    }

    public boolean isInnerApp() {
        return innerApp;
    }

    public void startActivity(Intent intent, IApiCallback callback) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, IApiCallback callback) {
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void notifySuccess(R result, IApiCallback callback) {
        try {
            callback.onSuccess(result == null ? new JSONObject() : new JSONObject(new Gson().toJson(result)));
        } catch (JSONException e) {
            notifyFail(-1, e.getMessage(), callback);
        }
    }

    public static void notifyFail(int code, String message, IApiCallback callback) {
        JSONObject error = new JSONObject();
        try {
            error.put("errno", code);
            error.put("errMsg", message);
        } catch (JSONException e) {
            // the two values always fit
        }
        callback.onFail(error);
    }
}
