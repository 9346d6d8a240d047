// Stand-in for the device UUID SDK: a random id made once on this device and kept in its preferences.
package com.meituan.uuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The id is 32 upper-case hex digits kept under one preferences key. Listener calls run at once on
 * the caller's thread, and the no-context getUUID gives "" until a context has been passed in
 * before.
 */
public class GetUUID {
    private static final String PREFS = "uuid_sdk_store";
    private static final String KEY = "uuid";
    private static final GetUUID INSTANCE = new GetUUID();
    private Context appContext;

    public static GetUUID getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return appContext == null ? null : appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The id kept on this device, or "" when none was made yet. */
    public String loadUUIDFromSelfCache(Context context) {
        SharedPreferences sp = prefs(context);
        return sp == null ? "" : sp.getString(KEY, "");
    }

    public synchronized String getUUID(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp == null) {
            return "";
        }
        String uuid = sp.getString(KEY, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString(KEY, uuid).apply();
        }
        return uuid;
    }

    public String getUUID() {
        return getUUID(null);
    }

    public void getUUID(Context context, UUIDListener listener) {
        String uuid = getUUID(context);
        if (listener != null) {
            listener.notify(context, uuid);
        }
    }

    public String getSyncUUID(Context context, UUIDListener listener) {
        String uuid = getUUID(context);
        if (listener != null) {
            listener.notify(context, uuid);
        }
        return uuid;
    }
}
