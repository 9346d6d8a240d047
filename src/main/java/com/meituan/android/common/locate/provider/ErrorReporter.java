package com.meituan.android.common.locate.provider;

import com.meituan.android.common.locate.util.CrashReporter;

/**
 * Reports a failed location request (the message, and the status code the fix got) to the
 * module's error server, through CrashReporter and its daily limit.
 */
public class ErrorReporter {

    public static void report(String message, int code) {
        CrashReporter.report(new Exception("locate error " + code), message);
    }
}
