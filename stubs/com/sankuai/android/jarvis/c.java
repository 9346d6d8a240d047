// Stand-in for the Jarvis SDK's run-on-a-pool helper (obfuscated name as the callers import it).
package com.sankuai.android.jarvis;

public final class c {
    private c() {
    }

    /** Runs the task on Jarvis's shared pool. */
    public static void a(String name, Runnable runnable) {
        Jarvis.execute(name, runnable);
    }
}
