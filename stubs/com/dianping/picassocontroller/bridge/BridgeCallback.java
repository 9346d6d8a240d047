// Stand-in for the Picasso engine's bridge callback: a bridge method's result for the script, or its
// failure.
package com.dianping.picassocontroller.bridge;

import org.json.JSONObject;

public interface BridgeCallback {
    void sendResult(JSONObject result);

    default void success(JSONObject result) {
        sendResult(result);
    }

    /** The script is told the call failed (with what data there is), not given a result. */
    default void error(JSONObject data) {
    }
}
