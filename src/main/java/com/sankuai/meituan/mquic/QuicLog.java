/*
 * Sends QUIC log text to the tunnel logger and, through logToFile, to Logan, tagging messages with
 * a "QUIC/" prefix and a Java or native thread id. log and logWithTag do nothing until the static
 * enabled flag is set. logToFile ignores that flag and swallows any exception it meets.
 */
package com.sankuai.meituan.mquic;

import android.os.Process;

import com.dianping.networklog.Logan;
import com.dianping.nvtunnelkit.logger.TunnelLogger;

/**
 * Quic日志打印
 */
public class QuicLog {
    /**
     * Global switch that only log and logWithTag check; it starts off.
     */
    public static boolean enabled = false;

    public static void log(String content) {
        if (!enabled) return;
        TunnelLogger.log("QUIC-NET", nativeThreadPrefix(content));
    }

    public static void logWithTag(String tag, String content) {
        if (!enabled) return;
        TunnelLogger.debug(quicTag(tag), content);
    }

    public static String threadPrefix(String message) {
        return "[" + "tid: " + Thread.currentThread().getId() + "] --> " + message;
    }

    public static String nativeThreadPrefix(String message) {
        return "[nTid: " + Process.myTid() + "]: " + message;
    }

    public static void logToFile(String tag, String msg) {
        try {
            String logTag = quicTag(tag);
            if (TunnelLogger.isDebugEnabled()) {
                TunnelLogger.debug(logTag, msg);
            }
            // Written to Logan whether or not debug logging is on, e.g. tag "conn" on thread 12
            // gives "QUIC/conn [tid: 12] --> msg".
            Logan.w(String.format("%s %s", logTag, threadPrefix(msg)), 44);
        } catch (Exception ignore) {
        }
    }

    public static String quicTag(String tag) {
        return "QUIC" + '/' + tag;
    }
}
