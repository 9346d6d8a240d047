// Stand-in for the Jarvis SDK's thread helper.
package com.sankuai.android.jarvis;

public final class ThreadHelper {
    private ThreadHelper() {
    }

    /** A new thread of the given name that runs the task; the caller starts it. */
    public static Thread newThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
