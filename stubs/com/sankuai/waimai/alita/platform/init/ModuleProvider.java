// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the JS modules a business gives its scripts
package com.sankuai.waimai.alita.platform.init;

import com.sankuai.waimai.alita.core.jsexecutor.modules.JsModule;

import java.util.List;

public interface ModuleProvider {
    List<JsModule> modules();
}
