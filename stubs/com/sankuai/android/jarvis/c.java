// Stand-in for the Jarvis SDK's thread helper (obfuscated name as the callers import it).
package com.sankuai.android.jarvis;

public final class c {
    private c() {
    }

    /** A new thread of the given name that runs the task; the caller starts it. */
    public static Thread a(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
