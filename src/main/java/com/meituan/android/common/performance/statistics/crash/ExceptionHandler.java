/*
 * Installs itself as the process-wide default uncaught exception handler and turns each throwable
 * into its printed stack trace. It passes that text to one registered listener, then hands the
 * exception on to the default handler that was in place before. One shared instance from
 * getInstance holds the listener and that previous handler. Register must run before a crash can
 * reach the listener, and unregister puts the previous handler back. storeCaught feeds the same
 * listener without chaining.
 */
package com.meituan.android.common.performance.statistics.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "ExceptionHandler";

    private CrashListener mCrashListener;

    public interface CrashListener {

        void onCrash(String log);

    }

    /**
     * Holds the default handler found when this was installed, handed back on unregister; it is
     * null if none had been set.
     */
    private Thread.UncaughtExceptionHandler mExceptionHandler;

    private static ExceptionHandler mInstance;

    public ExceptionHandler()  {

    }

    public static ExceptionHandler getInstance() {
        if (mInstance == null) {
            synchronized (ExceptionHandler.class) {
                if (mInstance == null) {
                    // The inner check stops a thread that waited on the lock from building a
                    // second instance.
                    mInstance = new ExceptionHandler();
                }
            }
        }
        return mInstance;
    }

    public Thread.UncaughtExceptionHandler getWrappedExceptionHandler() {
        return mExceptionHandler;
    }

    public void registerExceptionHandler(Context context, CrashListener listener) {
        Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // install only once, keeping the previous handler to chain to
        if (!(defaultExceptionHandler instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(this);
            mExceptionHandler = defaultExceptionHandler;
        }
        // The listener is replaced even when the handler was already installed, so the latest
        // caller's listener gets the crashes.
        mCrashListener = listener;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        // The listener gets the stack text before the previous handler sees the exception.
        if (mCrashListener != null) {
            mCrashListener.onCrash(writer.toString());
        }
        if (mExceptionHandler != null) {
            mExceptionHandler.uncaughtException(t, e);
        }
    }

    /**
     * Hands an error that the module caught itself to the crash listener, which stores it as it stores
     * an uncaught one; the thread goes on and the wrapped handler hears nothing.
     */
    public void storeCaught(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        if (mCrashListener != null) {
            mCrashListener.onCrash(writer.toString());
        }
    }

    public void unregisterExceptionHandler() {
        Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // This unwraps only when an ExceptionHandler is the current default; mCrashListener is not
        // cleared, so storeCaught still reports afterwards.
        if (defaultExceptionHandler instanceof ExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                    ((ExceptionHandler) defaultExceptionHandler).getWrappedExceptionHandler());
        }
    }

}
