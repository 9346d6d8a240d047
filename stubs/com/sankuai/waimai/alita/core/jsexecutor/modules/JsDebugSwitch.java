// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a native module method and the debugging switch
package com.sankuai.waimai.alita.core.jsexecutor.modules;

/** A native module method that JS calls; while debugging, calls come from the debugger. */
public abstract class JsDebugSwitch {
    private static volatile boolean debugging;

    public static void setIsDebugging(boolean isDebugging) {
        debugging = isDebugging;
    }

    public static boolean isDebugging() {
        return debugging;
    }

    public abstract void invoke(String taskKey, String args, String callbackId, NativeResultCallback callback);
}
