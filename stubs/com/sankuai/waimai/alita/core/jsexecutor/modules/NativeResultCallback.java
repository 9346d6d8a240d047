// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a native module call's result
package com.sankuai.waimai.alita.core.jsexecutor.modules;

public interface NativeResultCallback {
    void onResult(String callbackId, String result);
}
