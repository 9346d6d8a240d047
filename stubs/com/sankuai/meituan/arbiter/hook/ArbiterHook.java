// Stand-in for the Arbiter page-routing hook: its log switch, kept as set (no routing is hooked
// here), and its instrumentation chain: a link added is put over the instrumentation that the
// process's activity thread holds (the host's, or the link added before), so the host's calls of
// its instrumentation go through the chain.
package com.sankuai.meituan.arbiter.hook;

import android.app.Instrumentation;

import java.lang.reflect.Field;

public class ArbiterHook {
    private static volatile boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    /** Puts the link at the head of the chain; without an activity thread (no app process) it stays out. */
    public static synchronized void addInstrumentation(MTInstrumentation instrumentation) {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            if (thread == null) {
                return;
            }
            Field field = threadClass.getDeclaredField("mInstrumentation");
            field.setAccessible(true);
            instrumentation.setNext((Instrumentation) field.get(thread));
            field.set(thread, instrumentation);
        } catch (ReflectiveOperationException e) {
            android.util.Log.w("ArbiterHook", "no instrumentation to hook", e);
        }
    }
}
