// Stand-in for the React Native container's page router: opens a page's link or an intent that a
// page describes in JSON (action, category, uri, requestCode, extraArgs as string extras,
// limitToPackage: within the app unless false), closes the page's screen and sets its result (the
// extraArgs JSON under the extra "resultData"). A screen opened with a callback is started for a
// result; a link that nothing opens is reported to the callback.
package com.meituan.android.mrn.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.module.utils.RouterCallback;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class PageRouterImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int REQUEST_CODE = 0x4d52;

    public void openUrl(Activity activity, ReactContext context, String url, ReadableMap extraArgs, RouterCallback callback) {
        JSONObject extras = new JSONObject(extraArgs == null ? new java.util.HashMap<String, Object>() : extraArgs.toHashMap());
        open(activity, viewIntent(activity, url, extras, true), -1, callback);
    }

    public void openUrlWithCallback(Activity activity, ReactContext context, String url, JSONObject extraArgs,
            JSONObject customArgs, RouterCallback callback) {
        open(activity, viewIntent(activity, url, extraArgs, true), REQUEST_CODE, callback);
    }

    /** The url with each entry of args (a JSON object) added as a query parameter. */
    public String buildUri(String url, String args) throws JSONException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        JSONObject params = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            builder.appendQueryParameter(key, params.optString(key));
        }
        return builder.build().toString();
    }

    /** Opens a link, or the intent that a JSON description gives. */
    public void navigate(Activity activity, ReactContext context, String target) {
        if (activity == null || TextUtils.isEmpty(target)) {
            return;
        }
        JSONObject json;
        try {
            json = target.trim().startsWith("{") ? new JSONObject(target) : null;
        } catch (JSONException e) {
            json = null;
        }
        if (json == null) {
            open(activity, viewIntent(activity, target, null, true), -1, null);
            return;
        }
        Intent intent = viewIntent(activity, json.optString("uri"), json.optJSONObject("extraArgs"),
                json.optBoolean("limitToPackage", true));
        intent.setAction(json.optString("action", Intent.ACTION_VIEW));
        intent.addCategory(json.optString("category", Intent.CATEGORY_DEFAULT));
        open(activity, intent, json.optInt("requestCode", -1), null);
    }

    public void closeCurrent(Activity activity) {
        new PageCloser().close(activity);
    }

    /** Sets the screen's result: OK, with the description's extraArgs under "resultData". */
    public void setResultJson(Activity activity, String json) {
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        try {
            JSONObject result = new JSONObject(json);
            JSONObject extraArgs = result.optJSONObject("extraArgs");
            data.putExtra("resultData", extraArgs == null ? "{}" : extraArgs.toString());
        } catch (JSONException e) {
            data.putExtra("resultData", "{}");
        }
        activity.setResult(Activity.RESULT_OK, data);
    }

    static Intent viewIntent(Activity activity, String url, JSONObject extras, boolean limitToPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, TextUtils.isEmpty(url) ? null : Uri.parse(url));
        if (limitToPackage && activity != null) {
            intent.setPackage(activity.getPackageName());
        }
        for (Iterator<String> keys = extras == null ? null : extras.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            intent.putExtra(key, extras.optString(key));
        }
        return intent;
    }

    static void open(Activity activity, Intent intent, int requestCode, RouterCallback callback) {
        if (activity == null) {
            return;
        }
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError("no page opens " + intent.getData(), e, new JSONObject());
            }
        }
    }
}
