// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its log: to the Android log and to the listeners a debugger adds
package com.sankuai.waimai.alita.core.utils;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AlitaLog {
    public interface LogListener {
        void onLog(String log);
    }

    private static final List<LogListener> logListeners = new CopyOnWriteArrayList<>();
    private static final List<LogListener> applicationLogListeners = new CopyOnWriteArrayList<>();

    public static void log(String tag, String message) {
        Log.i(tag, message);
        for (LogListener listener : applicationLogListeners) {
            listener.onLog(message);
        }
    }

    public static void d(String message) {
        log("Alita", message);
    }

    public static void i(String tag, String message) {
        log(tag, message);
    }

    public static void logDebugger(String message) {
        Log.d("AlitaDebugger", message);
        for (LogListener listener : logListeners) {
            listener.onLog(message);
        }
    }

    public static void addLogListener(LogListener listener) {
        if (listener != null) {
            logListeners.add(listener);
        }
    }

    public static void removeLogListener(LogListener listener) {
        logListeners.remove(listener);
    }

    public static void addApplicationLogListener(LogListener listener) {
        if (listener != null) {
            applicationLogListeners.add(listener);
        }
    }

    public static void removeApplicationLogListener(LogListener listener) {
        applicationLogListeners.remove(listener);
    }
}
