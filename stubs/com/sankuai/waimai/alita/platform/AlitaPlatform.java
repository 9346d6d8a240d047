// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the platform's session
package com.sankuai.waimai.alita.platform;

import android.support.annotation.NonNull;

import com.sankuai.waimai.alita.core.config.AlitaBizConfigManager;
import com.sankuai.waimai.alita.core.engine.EngineCallback;
import com.sankuai.waimai.alita.platform.init.InitBuilder;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.util.UUID;

public class AlitaPlatform {
    private static final String SESSION_ID = UUID.randomUUID().toString();
    private static final AlitaPlatform INSTANCE = new AlitaPlatform();

    public interface LoadListener {
        void onComplete(String serviceConfig, int code, String message);
    }

    public static AlitaPlatform getInstance() {
        return INSTANCE;
    }

    public static AlitaPlatform instance() {
        return INSTANCE;
    }

    /** Loads a business: its service config first; a business whose config can't be had is not loaded. */
    public void loadBiz(final InitBuilder builder, final LoadListener listener) {
        AlitaBizConfigManager.obtain(builder.getBiz()).load(new AlitaBizConfigManager.Loader.Listener() {
            @Override
            public void onLoaded(@NonNull AlitaBizConfigManager manager, boolean isSuccess, String rawConfig) {
                listener.onComplete(rawConfig, isSuccess ? 0 : 1,
                        isSuccess ? "" : "service config of " + builder.getBiz() + " not loaded");
            }
        });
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
