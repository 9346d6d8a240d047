package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.log.Alog;

/**
 * Records how long the locator's steps took (database load, response parsing, ...), in the
 * module's log (Alog), which is uploaded with it, once the module has started its log.
 */
public class TimeRecorder {
    private static final TimeRecorder INSTANCE = new TimeRecorder();

    public static TimeRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String type, long millis) {
        if (Alog.instance != null) {
            Alog.writeEncoded("TimeRecorder", type + ": " + millis + " ms");
        }
    }
}
