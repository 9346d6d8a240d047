// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a native module that a business's scripts call
package com.sankuai.waimai.alita.core.jsexecutor.modules;

public interface JsModule {
}
