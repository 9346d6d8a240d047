package com.dianping.titans.js.jshandler;

import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsCallback;
import com.dianping.titans.js.JsHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bridge handler: one handler object serves one call from the page. exec() reads the call's
 * arguments from jsBean() and replies once; results go back as JSON with "status" success or fail,
 * a failure carrying "errorCode" and "errorMsg", to the page's host or to the callback set.
 */
public abstract class BaseJsHandler implements JsHandler {
    private JsHost jsHost;
    private JsBean jsBean = new JsBean(null, null, null);
    private JsCallback callback;

    public void setJsHost(JsHost host) {
        this.jsHost = host;
    }

    public void setJsBean(JsBean bean) {
        this.jsBean = bean;
    }

    public JsHost jsHost() {
        return jsHost;
    }

    public JsBean jsBean() {
        return jsBean;
    }

    public void setJsCallback(JsCallback callback) {
        this.callback = callback;
    }

    /** The handler's signature, checked by the bridge before it runs; none by default. */
    public String getSignature() {
        return null;
    }

    /** Runs the call. */
    public abstract void exec();

    public int jsHandlerType() {
        return 0;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void jsCallback() {
        jsCallback(new JSONObject());
    }

    public void jsCallback(JSONObject result) {
        JSONObject json = result == null ? new JSONObject() : result;
        try {
            if (!json.has("status")) {
                json.put("status", "success");
            }
        } catch (JSONException e) {
            // A put with a literal key does not fail.
        }
        respond(json);
    }

    /** A result given as JSON text; text that is no JSON object is sent under "data". */
    public void jsCallback(String result) {
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
            try {
                json.put("data", result);
            } catch (JSONException ignored) {
                // A put with a literal key does not fail.
            }
        }
        jsCallback(json);
    }

    public void jsCallbackError(int errorCode, String errorMsg) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", "fail");
            json.put("errorCode", errorCode);
            json.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            // Puts with literal keys do not fail.
        }
        respond(json);
    }

    public void jsCallbackErrorMsg(String errorMsg) {
        jsCallbackError(-1, errorMsg);
    }

    private void respond(JSONObject result) {
        if (jsHost != null) {
            jsHost.jsResponseCallback(jsBean == null ? null : jsBean.callbackId, result.toString());
        }
        if (callback != null) {
            callback.jsCallback(result);
        }
    }
}
