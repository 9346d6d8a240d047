// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a native module method and the debugging switch
package com.sankuai.waimai.alita.core.jsexecutor.modules;

/** A native module method that JS calls; the debugging switch changes nothing, as no JS engine runs. */
public abstract class JsDebugSwitch {
    public static void setIsDebugging(boolean isDebugging) {
    }

    public abstract void invoke(String taskKey, String args, String callbackId, NativeResultCallback callback);
}
