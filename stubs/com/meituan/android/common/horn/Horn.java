// Stand-in for the remote-config SDK (Horn). There is no config server in this build: a config is
// the one set on this device (saveHornConfig), kept by the SDK's own file storage (horn2's
// FileLocalStorage). A registered callback hears the kept config at once, (false, null) when there
// is none, and each config set later. Each register is told to the dev tools' network listener (a
// local broadcast) as the request and answer it stands for.
package com.meituan.android.common.horn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.meituan.android.common.horn2.storage.FileLocalStorage;
import com.meituan.android.common.horn2.storage.HornConfig;
import com.meituan.android.singleton.ApplicationSingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Horn {
    private static final String NETWORK_ACTION = "ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER";
    private static FileLocalStorage STORAGE = new FileLocalStorage();
    private static final Map<String, List<HornCallback>> CALLBACKS = new HashMap<>();
    private static boolean initialized;

    private Horn() {
    }

    /** The storage follows the application it is given (a test host makes a new one for each test). */
    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (initialized && STORAGE.context == app) {
            return;
        }
        if (initialized) {
            STORAGE = new FileLocalStorage();
        }
        STORAGE.attach(app);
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
        report(type, params);
    }

    /** The request params with the os (android_test for a config in debug), and the kept answer. */
    private static void report(String type, Map<String, Object> params) {
        if (!initialized) {
            return;
        }
        String os = STORAGE.getDebugTypes().contains(type) ? "android_test" : "android";
        StringBuilder query = new StringBuilder("os=").append(os);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                query.append('&').append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        HashMap<String, String> request = new HashMap<>();
        request.put(type, query.toString());
        HashMap<String, String> response = new HashMap<>();
        HornConfig config = STORAGE.getConfig(type, 0);
        if (!TextUtils.isEmpty(config.customer)) {
            response.put(type, config.customer);
        }
        Intent intent = new Intent(NETWORK_ACTION)
                .putExtra(NETWORK_ACTION + "_SOURCE", config.source)
                .putExtra(NETWORK_ACTION + "_OS", os)
                .putExtra(NETWORK_ACTION + "_RECEIVE_TIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                .putExtra(NETWORK_ACTION + "_REQUEST_MAP", request)
                .putExtra(NETWORK_ACTION + "_RESPONSE_MAP", response);
        LocalBroadcastManager.getInstance(STORAGE.context).sendBroadcast(intent);
    }

    /** The dev tools' refresh: the type's callbacks hear the kept config again. */
    static void refresh(String type) {
        String config = accessCache(type);
        for (HornCallback callback : callbacksOf(type)) {
            callback.onChanged(config != null, config);
        }
        report(type, null);
    }

    /** The dev tools' delete of a kept config. */
    static void remove(String type) {
        if (ready()) {
            STORAGE.removeConfig(type);
        }
    }

    private static List<HornCallback> callbacksOf(String type) {
        synchronized (CALLBACKS) {
            return CALLBACKS.containsKey(type) ? new ArrayList<>(CALLBACKS.get(type)) : new ArrayList<HornCallback>();
        }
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
        for (HornCallback callback : callbacksOf(type)) {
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
