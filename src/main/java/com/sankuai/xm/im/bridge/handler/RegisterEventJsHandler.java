/*
 * Subscribes a container to a named IM event on a channel. It reads the action and channelId
 * params, finds or creates the shared BridgePublisher for that pair, and binds the container's
 * ResultPublisher under an id hashed from session, event and channel. When the bind succeeds, or
 * the id was already bound, it replies with that id as idIMEvent; otherwise it replies with an
 * error code.
 */
package com.sankuai.xm.im.bridge.handler;

import com.sankuai.xm.base.util.HashUtils;
import com.sankuai.xm.base.util.StringUtils;
import com.sankuai.xm.im.bridge.base.util.BridgeLog;
import com.sankuai.xm.im.bridge.publish.BridgePublisher;
import com.sankuai.xm.im.bridge.publish.PublishRegistry;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterEventJsHandler extends BaseHandler {

    public String event;
    public String sessionId;
    public com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result;

    @Override
    public void handle() {
        if (getParams() == null) {
            sendError(10009, "params is null.");
            return;
        }
        // A missing action becomes the empty string, so an absent action and an empty one both get
        // error 10009.
        String event = getParams().optString("action", "");
        if (StringUtils.isEmpty(event)) {
            sendError(10009, "event is null.");
            return;
        }
        this.event = event;
        // A missing channelId defaults to -1; the int is narrowed to short, so values outside the
        // short range wrap around.
        short channelId = (short) getParams().optInt("channelId", -1);
        com.sankuai.xm.im.utils.IMLog.log("RegisterEventJsHandler::handle event: %s, channel: %s.", event, channelId);
        BridgePublisher bridgePublisher = PublishRegistry.get(event, channelId);
        boolean justCreate = false;
        if (bridgePublisher == null) {
            // The null check below covers create returning no publisher for this event and
            // channel.
            bridgePublisher = PublishRegistry.create(event, channelId);
            justCreate = true;
            BridgeLog.warn("RegisterEventJsHandler::handle::create a new publisher, event %s.", event);
        }
        if (bridgePublisher != null) {
            // Repeating a registration with the same session, event and channel feeds the same
            // string to the hash, so it targets the same binding and raises its count.
            String eventId = HashUtils.hash(getSessionId() + event + channelId);
            boolean success = bridgePublisher.bindEvent(getResult(), eventId);
            BridgeLog.warn("RegisterEventJsHandler::handle::publisher bindEvent, event: %s, result :%s.", event, success);
            // Only a publisher created by this call whose callback registration succeeded is
            // stored; a new one that failed to register is dropped, and the next request creates
            // it again.
            if (bridgePublisher.isRegistered() && justCreate) {
                BridgeLog.warn("RegisterEventJsHandler::handle::store publisher into repo, event: %s.", event);
                PublishRegistry.register(event, channelId, bridgePublisher);
            }
            // The id is sent also when bindEvent returns false for an existing binding.
            if (!success && !bridgePublisher.isRegistered()) {
                sendError(-1, "bind event failed " + event);
            } else {
                sendEventId(eventId);
            }
        } else {
            BridgeLog.debug("RegisterEventJsHandler::handle:: unknown event %s for channel %d", event, channelId);
            sendError(-1, "unknown event " + event);
        }
    }

    /**
     * Replies with {"idIMEvent": eventId}; a JSONException from put is reported as error -1
     * instead of a result.
     */
    public final void sendEventId(String eventId) {
        JSONObject result = new JSONObject();
        try {
            result.put("idIMEvent", eventId);
            sendResult(result);
        } catch (JSONException e) {
            sendError(-1, "exception: " + e.getMessage());
        }
    }

    public com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher getResult() {
        return result;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setResult(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result) {
        this.result = result;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
