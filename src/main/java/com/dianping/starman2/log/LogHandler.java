/*
 * A Handler that runs timing callbacks on the thread of the Looper it is given, plus static
 * helpers that log text prefixed by a timestamp. Callers post a TimeCallback or a
 * TimedResultCallback. The time is taken on the caller's thread and carried in the message, so the
 * callback can run later but still report when the event happened.
 */
package com.dianping.starman2.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class LogHandler extends Handler {

    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatch is by the type of message.obj. arg1 is always the timestamp, and arg2 is the
        // duration only for TimedResultCallback. A message whose obj is neither type is silently
        // ignored.
        if (message.obj instanceof TimeCallback) {
            ((TimeCallback) message.obj).onTime(message.arg1);
        } else if (message.obj instanceof TimedResultCallback) {
            ((TimedResultCallback) message.obj).onTimedResult(message.arg1, message.arg2);
        }
    }

    /**
     * Measures the duration on the caller's thread before posting. For example, startTime 1000 and
     * current time 1250 deliver onTimedResult(1250, 250). The return value lets callers chain
     * further timings from this point.
     */
    public long postTimed(long startTime, TimedResultCallback callback) {
        long currentTime = System.currentTimeMillis();
        // arg1 carries the current time, arg2 the time elapsed since startTime
        sendMessage(obtainMessage(0, (int) currentTime, (int) (currentTime - startTime), callback));
        return currentTime;
    }

    public long postCallback(TimeCallback callback) {
        long startTime = System.currentTimeMillis();
        // arg2 is unused here. The callback gets the time of posting, not the time of delivery.
        sendMessage(obtainMessage(0, (int) startTime, 0, callback));
        return startTime;
    }

    public static void logInfo(int timestamp, String info) {
        logMessage(timestamp, info, false);
    }

    public static void logInfoNow(String info) {
        logMessage((int) System.currentTimeMillis(), info, false);
    }

    /**
     * The error flag only chooses the LogUtil level. The text is always the timestamp, a space,
     * then the message.
     */
    public static void logMessage(int timestamp, String message, boolean error) {
        if (error) {
            LogUtil.error(LogHandler.class, "LogHandler", "LogHandler", timestamp + " " + message);
        } else {
            LogUtil.info(LogHandler.class, "LogHandler", "LogHandler", timestamp + " " + message);
        }
    }

    public interface TimeCallback {
        void onTime(int timestamp);
    }

    public interface TimedResultCallback {
        void onTimedResult(int timestamp, int duration);
    }
}
