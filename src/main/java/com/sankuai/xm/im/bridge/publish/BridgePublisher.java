/*
 * Shares one platform callback for an event and channel among many containers. On the first valid
 * bindEvent, a subclass builds the callback around a CallbackDispatcher and registers it; each
 * bind then adds or counts a Binding keyed by event id. When the callback fires, the dispatcher
 * wraps the payload with action, channel and event id and publishes it to every bound container.
 * bindEvent, unbindEvent and dispatching lock the publisher, so the bindings map never changes
 * during a fan-out.
 */
package com.sankuai.xm.im.bridge.publish;

import com.sankuai.xm.base.util.StringUtils;
import com.sankuai.xm.im.bridge.base.util.BridgeLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BridgePublisher<Callback> {

    public String event;
    public short channelId;
    /**
     * Set once registerCallback succeeds and never cleared here; while it is false, every
     * bindEvent retries registration.
     */
    public boolean registered = false;
    public Callback callback;
    /**
     * Maps each event id to its container and the number of binds not yet undone.
     */
    public HashMap<String, Binding> bindings;

    public BridgePublisher(String event) {
        this(event, (short) -1);
    }

    public BridgePublisher(String event, short channelId) {
        bindings = new HashMap<>();
        this.event = event;
        this.channelId = channelId;
    }

    public synchronized boolean bindEvent(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result, String eventId) {
        // Checked before any callback is built, so a bad request never triggers registration.
        if (result == null || StringUtils.isEmpty(eventId)) {
            BridgeLog.info("BridgePublisher::bindEvent event failed, event:%s, channel: %s, container: %s, eventId: %s",
                    event, channelId, result, eventId);
            return false;
        }

        // The callback is created once and reused; it publishes to the dispatcher rather than to
        // one container, which lets a single registration serve all bindings.
        if (callback == null) {
            // create callback
            callback = newCallback(new CallbackDispatcher());
        }

        // callback stays null after a failed build, so the next bind tries newCallback again.
        if (callback == null) {
            BridgeLog.info("BridgePublisher::bindEvent callback create failed, event:%s, channel: %s", event, channelId);
            return false;
        }

        // A failed registration keeps the built callback, so later binds retry registerCallback
        // with the same object.
        if (!registered) {
            // register callback
            if (registerCallback(this.getChannelId(), callback)) {
                registered = true;
            }
            BridgeLog.warn("BridgePublisher::bindEvent register, event:%s, channel: %s, register result: %s,", event, this.getChannelId(), registered);
        }

        if (!registered) {
            BridgeLog.debug("BridgePublisher::bindEvent callback is not registered, event:%s, channel: %s", event, channelId);
            return false;
        }

        // Example: binding id A twice gives count 1 then 2 and returns true then false; only the
        // first bind of an id reports true.
        Binding binding = bindings.get(eventId);
        if (binding == null) {
            binding = new Binding(result);
            bindings.put(eventId, binding);
        }
        ++binding.count;
        BridgeLog.warn("BridgePublisher::bindEvent , event:%s, channel: %s, eventId: %s, count: %s", event, channelId, eventId, binding.count);
        return binding.count == 1;
    }

    /**
     * Returns true when the id was unknown or its count fell to zero and it was removed; after two
     * binds, the first unbind leaves count 1 and returns false, and the second returns true.
     */
    public synchronized boolean unbindEvent(String eventId) {
        Binding containerPublisher = bindings.get(eventId);
        if (containerPublisher == null) {
            BridgeLog.warn("BridgePublisher::unbindEvent, event:%s, channel: %s, eventId: %s, containerPublisher not exist", event, channelId, eventId);
            return true;
        }
        // The platform callback stays registered even when the last binding is removed; its events
        // then reach no container.
        if (--containerPublisher.count <= 0) {
            bindings.remove(eventId);
        }
        BridgeLog.warn("BridgePublisher::unbindEvent , event:%s, channel: %s, eventId: %s, count: %s", event, channelId, eventId, containerPublisher.count);
        return containerPublisher.count <= 0;
    }

    public final void publishEvent(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result, String eventId, JSONObject jsonObject) {

        JSONObject o = new JSONObject();
        try {
            // -32768 is Short.MIN_VALUE; a publisher with that channel omits channelId, while the
            // default -1 is still sent.
            if (getChannelId() != -32768) {
                o.put("channelId", getChannelId());
            }
            o.put("action", getEvent());
            // Callbacks made by createCallback pass a null id, so their messages carry no
            // idIMEvent.
            if(!StringUtils.isEmpty(eventId)) {
                o.put("idIMEvent", eventId);
            }
            o.put("detail", jsonObject);
            // Exceptions from building the message or from publish are caught and logged at debug,
            // so one failing container does not stop the dispatcher's loop.
            result.publish(o);
        } catch (Exception e) {
            BridgeLog.debug("put inner param failed, channel: %s", getChannelId());
        }

    }

    public abstract Callback newCallback(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result);

    public abstract boolean registerCallback(short channelId, Callback callback);

    public static void dispatch(BridgePublisher publisher, com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher result, String eventId, JSONObject msg) {
        publisher.publishEvent(result, eventId, msg);
    }

    public boolean isRegistered() {
        return this.registered;
    }

    /**
     * Builds a separate callback tied to one container that skips bindings and registration; its
     * events carry no event id. A null container yields null.
     */
    public Callback createCallback(final com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher container) {
        return container != null ? this.newCallback(new com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher() {
            @Override
            public void publish(JSONObject event) {
                BridgePublisher.dispatch(BridgePublisher.this, container, null, event);
            }
        }) : null;
    }

    // Forwards each event to every bound container under its own event id.
    public class CallbackDispatcher implements com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher {
        @Override
        public void publish(JSONObject event) {
            // Holding the publisher lock blocks bindEvent and unbindEvent for the whole loop, and
            // every container's publish also runs under that lock.
            synchronized (BridgePublisher.this) {
                for (Map.Entry<String, Binding> entry : bindings.entrySet()) {
                    Binding binding = entry.getValue();
                    String eventId = entry.getKey();
                    dispatch(BridgePublisher.this, binding.callback, eventId, event);
                }
            }
        }
    }

    /**
     * count rises with each bindEvent and falls with each unbindEvent for the same id; the entry
     * is removed once count reaches zero.
     */
    public class Binding {
        public int count = 0;
        public com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher callback;

        public Binding(com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ResultPublisher callback) {
            this.callback = callback;
        }
    }

    public final short getChannelId() {
        return this.channelId;
    }

    public final String getEvent() {
        return this.event;
    }
}
