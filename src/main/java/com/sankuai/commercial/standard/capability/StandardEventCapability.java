/*
 * Forwards container visibility and effect events to the container and drops immediate repeats.
 * handleAsyncEvent accepts the five names listed in getEventNames and passes the params map on to
 * dispatchContainerEvent. Visibility events are wrapped as event and params under one shared event
 * name, while effect events are sent under their own name with params unchanged.
 * lastVisibilityEvent and lastEffectEvent remember the last name sent in each group, so a repeated
 * name is suppressed until another name from the same group is sent; release resets both.
 */
package com.sankuai.commercial.standard.capability;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.commercial.standard.model.callback.EventCallback;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 标准标准事件功能
 */

public class StandardEventCapability extends AbsCapability<StandardEventCapability.EventArgs, StandardEventCapability.EventParams> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Membership in these sets picks the branch in dispatchContainerEvent. Each group keeps its
     * own last value, so in the sequence appear, effect-start, appear the second appear is
     * dropped.
     */
    public static final Set<String> visibilityEvents = new HashSet<>();
    public static final Set<String> effectEvents = new HashSet<>();

    public String lastVisibilityEvent;
    public String lastEffectEvent;

    static {
        visibilityEvents.add("container-appear");
        visibilityEvents.add("container-disappear");

        effectEvents.add("container-effect-start");
        effectEvents.add("container-effect-pause");
        effectEvents.add("container-effect-stop");
    }


    /**
     * Starting from empty strings means the first event in each group never matches the stored
     * value and is always sent when a container exists.
     */
    public StandardEventCapability() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7295407)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7295407);
            return;
        }
        this.lastVisibilityEvent = "";
        this.lastEffectEvent = "";
    }

    @Override
    public String getCapabilityName() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1938031)) {
            return (String) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1938031);
        }
        return "CAP_StandardEventCapability";
    }

    @Override
    public void init(Context context, EventArgs args) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context, args}, this, changeQuickRedirect, 6929356)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context, args}, this, changeQuickRedirect, 6929356);
            return;
        }
        super.init(context, args);
    }

    @Override
    public void release() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3090562)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3090562);
            return;
        }
        lastVisibilityEvent = "";
        lastEffectEvent = "";
    }

    @Override
    public List<String> getEventNames() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1702388)) {
            return (List<String>) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1702388);
        }
        // This list has to match the switch in handleAsyncEvent and the two static sets; a name
        // added here alone is accepted but never dispatched.
        return Arrays.asList("container-appear", "container-disappear",
                "container-effect-start",
                "container-effect-pause",
                "container-effect-stop");
    }

    @Override
    public EventArgs castData(Object data) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 10107549)) {
            return (EventArgs) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 10107549);
        }
        // The data argument is ignored; EventArgs has no instance fields, so a fresh instance
        // carries nothing.
        return new EventArgs();
    }

    @Override
    public void prepare(EventArgs eventArgs) {

    }

    @Override
    public EventParams convertParams(Map<String, Object> map) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 4239941)) {
            return (EventParams) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 4239941);
        }
        // Only a HashMap keeps its entries; a null map or another Map type, such as a TreeMap,
        // becomes an EventParams with an empty map.
        if (map instanceof HashMap<?, ?>) {
            return new EventParams((HashMap<String, Object>) map);
        }
        return new EventParams(new HashMap<String, Object>());
    }

    @Override
    public void handleAsyncEvent(String eventName, EventParams eventParams, EventCallback<?> eventCallback) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{eventName, eventParams, eventCallback}, this, changeQuickRedirect, 4509932)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{eventName, eventParams, eventCallback}, this, changeQuickRedirect, 4509932);
            return;
        }
        // Names outside the five cases fall through without effect; a null eventName throws
        // NullPointerException here, because this method has no catch.
        switch (eventName) {
            case "container-appear":
            case "container-disappear":
            case "container-effect-start":
            case "container-effect-pause":
            case "container-effect-stop":
                dispatchContainerEvent(eventName, eventParams == null ? null : eventParams.params);
        }
    }

    public final void dispatchContainerEvent(String eventName, HashMap<String, Object> params) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{eventName, params}, this, changeQuickRedirect, 12161169)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{eventName, params}, this, changeQuickRedirect, 12161169);
            return;
        }
        // When there is no container, nothing is sent or remembered, so the same event is not
        // treated as a repeat once a container is available.
        if (TextUtils.isEmpty(eventName) || getContainer() == null) return;
        // Trace: appear is sent, disappear is sent, and a second disappear is skipped because it
        // equals lastVisibilityEvent.
        if (visibilityEvents.contains(eventName) && !eventName.equals(lastVisibilityEvent)) {
            lastVisibilityEvent = eventName;
            HashMap<String, Object> args = new HashMap<>();
            args.put("event", eventName);
            args.put("params", params);
            // Both visibility events share this one container event name, and the actual name
            // travels in the "event" entry.
            getContainer().sendEvent("clcad-container-standard-event", args);
        } else if (effectEvents.contains(eventName) && !eventName.equals(lastEffectEvent)) {
            lastEffectEvent = eventName;
            // params can be null here when handleAsyncEvent received null EventParams.
            getContainer().sendEvent(eventName, params);
        }

    }

    /**
     * 方法参数
     */
    public static final class EventParams implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The map that becomes the payload for container events; it can be null when the
         * constructor receives null.
         */
        public HashMap<String, Object> params;

        public EventParams(HashMap<String, Object> params) {
            if (com.meituan.robust.PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 1537925)) {
                com.meituan.robust.PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, 1537925);
                return;
            }
            this.params = params;
        }
    }

    /**
     * 初始化参数
     */
    public static final class EventArgs {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
