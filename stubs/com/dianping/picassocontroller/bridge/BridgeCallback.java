// Stand-in for the Picasso engine's bridge callback: a bridge method's result for the script.
package com.dianping.picassocontroller.bridge;

import org.json.JSONObject;

public interface BridgeCallback {
    void sendResult(JSONObject result);
}
