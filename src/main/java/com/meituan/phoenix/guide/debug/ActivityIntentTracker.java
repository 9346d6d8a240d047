/*
 * Reports, in debug builds only, which activity came to the foreground and with what deep-link
 * data. As an activity lifecycle callback, it acts only in onActivityResumed, which passes the
 * activity through trackActivity to reportScheme. reportScheme builds a map of the activity class
 * name, the intent's data string and the intent extras rendered as JSON by bundleToJson. It sends
 * that map with BabelManager.log under the tag "urlscheme".
 */
package com.meituan.phoenix.guide.debug;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonWriter;
import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ActivityIntentTracker implements Application.ActivityLifecycleCallbacks {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Gson gson;

    public ActivityIntentTracker() {
        // When a patch is registered on changeQuickRedirect, PatchProxy runs it in place of this
        // body and returns. The same guard opens the other methods here that have a body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15237334)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15237334);
            return;
        }
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * Writes one JSON object with one member per bundle key, handing each value to Gson with its
     * own runtime class. A null bundle gives {}, a null value gives null for that key, and any
     * failure while writing gives the empty string. Example: extras id=5 and name="a" come out as
     * {"id":5,"name":"a"}.
     */
    public final String bundleToJson(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14265751)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14265751);
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                JsonWriter writer = new JsonWriter(new OutputStreamWriter(bos, "UTF-8"));
                writer.beginObject();
                if (null != bundle) {
                    for (String key : bundle.keySet()) {
                        writer.name(key);
                        Object value = bundle.get(key);
                        if (value == null) {
                            writer.nullValue();
                            continue;
                        }
                        gson.toJson(value, value.getClass(), writer);
                    }
                }
                writer.endObject();
                // The flush must come before the bytes are read, because the OutputStreamWriter
                // buffers; without it the byte stream could lack the end of the JSON.
                writer.flush();
                writer.close();
                return new String(bos.toByteArray());
            } catch (Throwable e) {
                System.out.println("tracker exception");
                e.printStackTrace();
                return "";
            }
        }
    }

    public void trackActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 11215893)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 11215893);
            return;
        }
        // The DebugUtils.isDebug check gates the whole report, so a non-debug run sends nothing.
        if (DebugUtils.isDebug()) {
            reportScheme(new WeakReference<>(activity));
        }
    }

    public final void reportScheme(WeakReference<Activity> weakReference) {
        if (PatchProxy.isSupport(new Object[]{weakReference}, this, changeQuickRedirect, 6155142)) {
            PatchProxy.accessDispatch(new Object[]{weakReference}, this, changeQuickRedirect, 6155142);
            return;
        }

        // If the reference is null, the activity has been collected, or the activity has no
        // intent, this only logs an error and reports nothing.
        Activity activity = null == weakReference ? null : weakReference.get();
        if (activity == null || activity.getIntent() == null) {
            Log.e("IntentTracker", "reportScheme: activity == null || activity.getIntent() == null.");
            return;
        }

        Intent intent = activity.getIntent();
        Map<String, Object> map = new HashMap<>();
        map.put("page", activity.getClass().getName());
        map.put("URLScheme", intent.getDataString());
        // Extras go in as a JSON string, which is empty when bundleToJson fails. The data string
        // is null when the intent carries no data URI.
        map.put("intent", bundleToJson(intent.getExtras()));
        BabelManager.log("urlscheme", "", map);

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    /**
     * This is the only callback that reports. An activity is therefore logged every time it is
     * resumed, not just once when it is created.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 4713570)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 4713570);
            return;
        }
        trackActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
