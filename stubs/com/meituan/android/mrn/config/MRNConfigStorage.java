// Stand-in for the React Native container's stored settings: the bundle update check interval
// (seconds, 0 when never set), kept in the app's preferences.
package com.meituan.android.mrn.config;

import android.content.Context;
import android.content.SharedPreferences;

public class MRNConfigStorage {
    private final SharedPreferences store;

    MRNConfigStorage(Context context) {
        store = context.getApplicationContext().getSharedPreferences("mrn_config_storage", Context.MODE_PRIVATE);
    }

    public static MRNConfigStorage getInstance(Context context) {
        return new MRNConfigStorage(context);
    }

    public long getUpdateInterval() {
        return store.getLong("update_interval", 0);
    }
}
