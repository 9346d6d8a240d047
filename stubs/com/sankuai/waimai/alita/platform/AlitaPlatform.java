// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the platform's session
package com.sankuai.waimai.alita.platform;

import com.sankuai.waimai.alita.core.engine.EngineCallback;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.util.UUID;

public class AlitaPlatform {
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static final AlitaPlatform INSTANCE = new AlitaPlatform();

    public static AlitaPlatform getInstance() {
        return INSTANCE;
    }

    /** No JS engine runs here: a script is not evaluated, and the caller is told so. */
    public void evaluateScript(String script, Object args, EngineCallback callback) {
        callback.onFailed(new Exception("no JS engine to evaluate the script"));
    }

    public void release(String name) {
        AlitaLog.logDebugger("AlitaPlatform release " + name);
    }

    /** One session a process. */
    public static String getSessionId() {
        return SESSION_ID;
    }
}
