/*
 * Routes SDK log text to Logan (always) and to Android logcat (only in debug), folds exception
 * stack traces into a single Logan entry, and in debug turns reported errors into thrown
 * exceptions. StaticTunnel.isDebug decides every debug branch.
 */
package com.sankuai.statictunnel.LogAndMonitor;

import android.util.Log;

import com.dianping.networklog.Logan;
import com.meituan.android.httpdns.s;
import com.sankuai.statictunnel.StaticTunnel;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    public static final String[] TAG = new String[]{"StaticTunnel"};
    public static final String[] EXCEPTION_TAG = new String[]{"StaticTunnelException"};

    public static void logTagged(String tag, String message) {
        if (StaticTunnel.isDebug()) {
            Log.i(tag, message);
        }
    }

    public static void logFormatted(String prefix, String message) {
        logMessage(String.format("%s %s", prefix, message));
    }

    public static void reportError(String errorType, String message) {
        if (StaticTunnel.isDebug()) {
            // In debug the error surfaces as a crash instead of a log line, so callers must not
            // count on reportError returning there.
            throw new RuntimeException(errorType + ": " + message);
        } else {
            logFormatted(errorType, message);
        }
    }

    public static void logMessage(String message) {
        logTagged("StaticTunnel", message);
        // The Logan write runs whether or not debug is on; only the logcat copy is gated.
        Logan.w(message, 3, TAG);
    }

    public static void logException(String message, Exception exception) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        pw.println(message);
        exception.printStackTrace(pw);//打印异常里面的内容
        Logan.w(stringWriter.toString(), 3, EXCEPTION_TAG);
        exception.printStackTrace();
    }

    public static class HttpDnsLogger implements s {

        @Override
        public void a(String message) {
            logMessage("httpDNS:" + message);
        }
    }
}
