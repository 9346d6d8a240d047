// Stand-in for the Picasso engine's bridge callback, as the IM bridge module calls it: its id
// (callbackId), and a call's success, failure (error) and each later result (sendResult) for the
// script.
package com.dianping.picassocontroller.bridge;

import org.json.JSONObject;

public interface ScriptCallback {
    String callbackId();

    void error(JSONObject error);

    void sendResult(JSONObject result);

    void success(JSONObject result);
}
