package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge handler: exec() reads the call's arguments from jsBean() and replies once through
 * jsCallback (status "success") or jsCallbackError (status "fail" with the code and message).
 */
public abstract class BaseJsHandler {
    private final JsBean jsBean = new JsBean();
    private JsCallback callback;

    public abstract void exec();

    /** The handler's signature, checked by the bridge before it runs; none by default. */
    public String getSignature() {
        return null;
    }

    public JsBean jsBean() {
        return jsBean;
    }

    public void setJsCallback(JsCallback callback) {
        this.callback = callback;
    }

    public void jsCallback(JSONObject result) {
        try {
            if (!result.has("status")) {
                result.put("status", "success");
            }
        } catch (JSONException e) {
            // "status" is a valid name: put cannot fail here.
        }
        if (callback != null) {
            callback.jsCallback(result);
        }
    }

    public void jsCallbackError(int errorCode, String errorMsg) {
        JSONObject result = new JSONObject();
        try {
            result.put("status", "fail");
            result.put("errorCode", errorCode);
            result.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            // The names are valid: put cannot fail here.
        }
        jsCallback(result);
    }
}
