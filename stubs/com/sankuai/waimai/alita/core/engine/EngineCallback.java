// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: a JS engine call's callback
package com.sankuai.waimai.alita.core.engine;

import com.sankuai.waimai.alita.core.jsexecutor.AlitaJSValue;

/**
 * A call's result: callers implement onSuccess and onFailed (or onResult, the result under the
 * executor's name, which is onSuccess).
 */
public interface EngineCallback {
    default void onResult(String key, AlitaJSValue value) {
        onSuccess(key, value);
    }

    default void onSuccess(String key, AlitaJSValue value) {
    }

    default void onFailed(Exception error) {
    }
}
