// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the JS engine manager
package com.sankuai.waimai.alita.core.engine;

import com.sankuai.waimai.alita.core.jsexecutor.JSExecutor;

/** No JS engine runs here: it only keeps the executor that tasks are given to. */
public class JsEngineManager {
    private static final JsEngineManager INSTANCE = new JsEngineManager();
    private JSExecutor executor;

    public static JsEngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized void resetExecutor(JSExecutor executor) {
        this.executor = executor;
    }

    public synchronized void destroyDebugJSExecutor() {
        executor = null;
    }

    public synchronized JSExecutor getExecutor() {
        return executor;
    }
}
