// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its registry of native modules for JS
package com.sankuai.waimai.alita.core.jsexecutor;

import com.sankuai.waimai.alita.core.jsexecutor.modules.JsDebugSwitch;

import java.util.Collections;
import java.util.Map;

/** No native module is registered for JS here. */
public class JsModuleRegistry {
    private static final JsModuleRegistry INSTANCE = new JsModuleRegistry();

    public static JsModuleRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, JsDebugSwitch> getModuleMethods(String module) {
        return Collections.emptyMap();
    }
}
