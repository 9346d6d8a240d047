// Stand-in for the Arbiter page-routing hook: its log switch, kept as set (no routing is hooked here).
package com.sankuai.meituan.arbiter.hook;

public class ArbiterHook {
    private static volatile boolean debug;

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}
