/*
 * A React Native event that reports a selected position for one view tag. It is emitted under the
 * name "topSelect" with a map holding "position". For example, position 2 on tag 15 leads to
 * receiveEvent(15, "topSelect", {position: 2}). It is created by SelectEventForwarder and sent
 * through the UIManager's event dispatcher.
 */
package com.meituan.phoenix.mrn.wheel;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopSelectEvent extends Event<TopSelectEvent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int position;

    public TopSelectEvent(int viewTag, int position) {
        super(viewTag);
        // super(viewTag) must run first, so the tag is set even when the body is handed to
        // PatchProxy and position is left unassigned.
        if (PatchProxy.isSupport(new Object[]{new Integer(viewTag), new Integer(position)}, this, changeQuickRedirect, 15971924)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(viewTag), new Integer(position)}, this, changeQuickRedirect, 15971924);
            return;
        }
        this.position = position;
    }

    @Override
    public String getEventName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11904911)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11904911);
        }
        return "topSelect";
    }

    public final WritableMap getEventData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14897567)) {
            return (WritableMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14897567);
        }
        // A new map is created on every call, because the map is handed over to the emitter.
        WritableMap data = Arguments.createMap();
        data.putInt("position", this.position);
        return data;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 12852854)) {
            PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 12852854);
        } else {
            // The view tag, event name and data map are passed together so the event is routed to
            // that view's JS handler.
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), getEventData());
        }
    }
}
