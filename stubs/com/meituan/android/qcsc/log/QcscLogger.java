// Stand-in for the ride module's logging SDK: lines go to the device log (the log upload backend is
// not rebuilt).
package com.meituan.android.qcsc.log;

import android.util.Log;

import java.util.Map;

public final class QcscLogger {
    private static final QcscLogger INSTANCE = new QcscLogger();

    private QcscLogger() {
    }

    public static QcscLogger getInstance() {
        return INSTANCE;
    }

    public void info(String tag, String message, Map<String, Object> extra) {
        Log.i(tag, message + (extra == null ? "" : " " + extra));
    }

    public void error(String tag, String message, Map<String, Object> extra) {
        Log.e(tag, message + (extra == null ? "" : " " + extra));
    }

    public void log(String tag, String message, Map<String, Object> extra) {
        Log.d(tag, message + (extra == null ? "" : " " + extra));
    }
}
