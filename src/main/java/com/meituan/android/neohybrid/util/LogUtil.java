/*
 * Writes debug log lines only when NeoInit enables logging. Each line is prefixed with the thread
 * name, a running count, the current time and the milliseconds since the previous log, all kept in
 * shared static fields.
 */
package com.meituan.android.neohybrid.util;

import android.util.Log;

import com.meituan.android.neohybrid.init.NeoInit;

public class LogUtil {
    public static long lastLogTime = -1;
    public static long logCount = 0;

    public static String buildLogPrefix() {
        return " \n"
                + "1.ThreadID:" + Thread.currentThread().getName() + "\n"
                + "2.Log次数:" + logCount + "\n"
                + "3.当前时间:" + System.currentTimeMillis() + "\n"
                + "4.与上次Log时间差:" + (System.currentTimeMillis() - lastLogTime) + "\n"
                + "5.Log信息:";
    }

    public static void log(String message) {
        if (!NeoInit.isLogEnabled()) {
            return;
        }
        // The first call seeds the time, so its reported gap is about 0 rather than the whole
        // epoch time.
        if (lastLogTime == -1) {
            lastLogTime = System.currentTimeMillis();
        }
        logCount++;
        String logInfo = buildLogPrefix() + message;
        Log.d("[NeoLogUtil]", logInfo);
        lastLogTime = System.currentTimeMillis();
    }
}
