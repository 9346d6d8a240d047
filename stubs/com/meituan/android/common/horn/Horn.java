// Stand-in for the remote-config SDK (Horn). There is no config server in this build: a config is
// the one set on this device (saveHornConfig), kept by the SDK's own file storage (horn2's
// FileLocalStorage). A registered callback hears the kept config at once, (false, null) when there
// is none, and each config set later.
package com.meituan.android.common.horn;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.horn2.storage.FileLocalStorage;
import com.meituan.android.common.horn2.storage.HornConfig;
import com.meituan.android.singleton.ApplicationSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Horn {
    private static final FileLocalStorage STORAGE = new FileLocalStorage();
    private static final Map<String, List<HornCallback>> CALLBACKS = new HashMap<>();
    private static boolean initialized;

    private Horn() {
    }

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        STORAGE.attach(app != null ? app : context);
        STORAGE.initStorage();
        initialized = true;
    }

    /** Before init, the app's context comes from the application holder, once it is bound. */
    private static boolean ready() {
        if (!initialized) {
            Application app = ApplicationSingleton.getInstance();
            if (app != null) {
                init(app);
            }
        }
        return initialized;
    }

    public static String getSdkVersion() {
        return "local";
    }

    public static String accessCache(String type) {
        if (!ready()) {
            return null;
        }
        String config = STORAGE.getConfig(type, 0).customer;
        return TextUtils.isEmpty(config) ? null : config;
    }

    public static void accessCache(String type, HornCallback callback) {
        String config = accessCache(type);
        callback.onChanged(config != null, config);
    }

    public static void register(String type, HornCallback callback) {
        register(type, callback, null);
    }

    /** The query parameters would go to the config server, which this build doesn't have. */
    public static void register(String type, HornCallback callback, Map<String, Object> params) {
        synchronized (CALLBACKS) {
            List<HornCallback> list = CALLBACKS.get(type);
            if (list == null) {
                list = new ArrayList<>();
                CALLBACKS.put(type, list);
            }
            list.add(callback);
        }
        accessCache(type, callback);
    }

    /** Nothing to fetch ahead: the configs are the ones kept on this device. */
    public static void preload(String type, Map<String, Object> params) {
    }

    public static void saveHornConfig(String type, String config) {
        if (!ready()) {
            return;
        }
        HornConfig hornConfig = new HornConfig(type, 0);
        hornConfig.customer = config;
        hornConfig.content = config;
        STORAGE.saveConfig(hornConfig);
        List<HornCallback> list;
        synchronized (CALLBACKS) {
            list = CALLBACKS.containsKey(type) ? new ArrayList<>(CALLBACKS.get(type)) : new ArrayList<HornCallback>();
        }
        for (HornCallback callback : list) {
            callback.onChanged(!TextUtils.isEmpty(config), config);
        }
    }

    public static void debug(Context context, boolean enabled) {
        init(context);
    }

    public static void debug(Context context, String type, boolean enabled) {
        init(context);
        if (ready()) {
            STORAGE.setDebugType(type, enabled);
        }
    }

    public static void mock(Context context, boolean enabled) {
        init(context);
        if (ready()) {
            STORAGE.setMock(enabled);
        }
    }
}
