/*
 * Base for bridge request handlers: a factory builds a handler by reflection and injects the JSON
 * params and the result callback, and subclasses implement handle to reply through sendResult or
 * sendError. Replies are quietly dropped when no callback was set. Only RegisterEventJsHandler
 * also receives the container publisher and the session id.
 */
package com.sankuai.xm.im.bridge.handler;

import com.sankuai.xm.im.bridge.base.util.BridgeLog;

import org.json.JSONObject;

public abstract class BaseHandler {
    public JSONObject params;
    public com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultCallback callback;

    public static <T extends BaseHandler> T create(Class<T> clazz, JSONObject params, com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result, String sessionId, com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultCallback callback) {
        try {
            // newInstance needs an accessible no-arg constructor; any reflective failure is logged
            // and create returns null, so callers must check the result for null.
            T t = clazz.newInstance();
            t.setParams(params);
            t.setCallback(callback);
            // Event registration needs the container publisher and the session id to build and
            // bind its event id; other handler types ignore these two arguments.
            if (t instanceof RegisterEventJsHandler) {
                ((RegisterEventJsHandler) t).setResult(result);
                ((RegisterEventJsHandler) t).setSessionId(sessionId);
            }
            return t;
        } catch (Exception e) {
            BridgeLog.error(e);
        }
        return null;
    }

    public abstract void handle();

    public void sendError(int code, String message) {
        if (getCallback() != null) {
            getCallback().onError(code, message);
        }
    }

    public void sendResult(JSONObject result) {
        if (getCallback() != null) {
            getCallback().onSuccess(result);
        }
    }

    public JSONObject getParams() {
        return params;
    }

    public com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultCallback getCallback() {
        return callback;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setCallback(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultCallback callback) {
        this.callback = callback;
    }
}
