// Stand-in for the Snare crash SDK's test tools: Java crashes are thrown; there is no native library
// to crash and no heap dump is written.
package com.meituan.snare;

import android.util.Log;

public class SnareTestManager {
    private static final SnareTestManager INSTANCE = new SnareTestManager();
    private volatile boolean childThreadCrash;

    public static SnareTestManager getInstance() {
        return INSTANCE;
    }

    /** Crashes made later run on a new thread. */
    public void setChildThreadCrash(boolean enable) {
        childThreadCrash = enable;
    }

    public void dumpHprof() {
        Log.i("SnareTestManager", "no heap dump here");
    }

    public void makeJNICrash() {
        Log.i("SnareTestManager", "no native library to crash");
    }

    public void makeJavaCrash() {
        crash(new RuntimeException("snare test crash"));
    }

    /** "SOE" a stack overflow, "OOM" out of memory, any other type (such as "WEB") a runtime error. */
    public void makeCrash(String type) {
        crash("SOE".equals(type) ? new StackOverflowError("snare test crash")
                : "OOM".equals(type) ? new OutOfMemoryError("snare test crash")
                : new RuntimeException("snare test crash: " + type));
    }

    private void crash(final Throwable error) {
        Runnable thrower = new Runnable() {
            @Override
            public void run() {
                if (error instanceof Error) {
                    throw (Error) error;
                }
                throw (RuntimeException) error;
            }
        };
        if (childThreadCrash) {
            new Thread(thrower).start();
        } else {
            thrower.run();
        }
    }
}
