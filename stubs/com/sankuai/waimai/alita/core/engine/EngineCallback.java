// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a JS engine call's callback
package com.sankuai.waimai.alita.core.engine;

import com.sankuai.waimai.alita.core.jsexecutor.AlitaJSValue;

public interface EngineCallback {
    void onResult(String key, AlitaJSValue value);
}
