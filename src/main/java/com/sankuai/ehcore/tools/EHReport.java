package com.sankuai.ehcore.tools;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.meituan.android.common.babel.Babel;
import com.sankuai.ehcore.EhCoreInit;
import com.sankuai.ehcore.debug.DebugManager;
import com.sankuai.ehcore.debug.LogDialog;
import com.sankuai.ehcore.module.loader.EhModuleLoader;
import com.sankuai.ehcore.util.EhMapUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The EH reports and logs: reports go to the logging SDK (Babel) under their type; logs go to the
 * device log and, while EH debugging is on, to the debug log dialog.
 */
public final class EHReport {
    private static final String TAG = "EHCore";

    /** Builds the fields of one report. */
    public static class EhLogBuilder {
        private final Map<String, Object> fields = new HashMap<>();

        public EhLogBuilder put(String key, Object value) {
            fields.put(key, value);
            return this;
        }

        public EhLogBuilder putAll(Map<String, ?> values) {
            if (values != null) {
                fields.putAll(values);
            }
            return this;
        }

        public Map<String, Object> build() {
            return fields;
        }
    }

    public static void init(Context context) {
        Babel.init(context);
    }

    /** The fields that every report carries: versions, device and the page load type. */
    public static Map<String, Object> commonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("ehVersion", "EH/7.7.0");
        params.put("os", "android");
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("loadType", EhModuleLoader.getInstance().getLoadType());
        params.put("initTime", EhCoreInit.getInitTime());
        return params;
    }

    public static void report(String message, String type, Map<String, Object> fields) {
        Babel.log(type, message, fields);
        log(type + " " + EhMapUtil.toJsonString(fields));
    }

    /** A report of an event that happened the given number of milliseconds after its start. */
    public static void reportEvent(String message, String type, Map<String, Object> fields, long duration) {
        fields.put("duration", duration);
        report(message, type, fields);
    }

    /** A report of the fields that a page sent. */
    public static void reportWith(String message, String type, Map<String, Object> fields) {
        report(message, type, fields);
    }

    public static void reportThrowable(Throwable t) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("exception", Log.getStackTraceString(t));
        report("", "eh_exception", fields);
    }

    public static void log(String text) {
        Log.d(TAG, text);
        if (DebugManager.getInstance().isDebugEnabled()) {
            LogDialog.appendLog(text);
        }
    }

    public static void logInfo(String text) {
        log(text);
    }

    public static void logDetail(String title, String detail) {
        log(title + "\n" + detail);
    }

    public static void logException(Exception e) {
        log(Log.getStackTraceString(e));
    }
}
