// Stand-in for the mini-program SDK's debug switches (no mini-program runs here): kept as set.
package com.meituan.mmp.lib;

public class DebugHelper {
    public static volatile boolean debug;
    public static volatile boolean debugWebView;
}
