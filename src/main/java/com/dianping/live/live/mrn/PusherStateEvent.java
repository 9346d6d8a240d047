/*
 * Carries a pusher state change and an optional payload map to the React Native JavaScript side
 * for one view. create builds the event and binds it to the view id. When the event dispatcher
 * later runs dispatch, the payload is emitted under the event name that the state supplies.
 */
package com.dianping.live.live.mrn;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PusherStateEvent extends Event<PusherStateEvent> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decides the JS event name; the constructor never stores null here.
     */
    public PusherState state;
    public WritableMap payload;

    public PusherStateEvent(PusherState state, WritableMap payload) {
        if (PatchProxy.isSupport(new Object[]{state, payload}, this, changeQuickRedirect, 10555455)) {
            PatchProxy.accessDispatch(new Object[]{state, payload}, this, changeQuickRedirect, 10555455);
            return;
        }
        // A null state falls back to STATE_ERROR, so getEventName always has a state to ask.
        if (state == null) {
            state = PusherState.STATE_ERROR;
        }
        this.state = state;
        this.payload = payload;
    }

    public static PusherStateEvent create(int viewId, PusherState state, @Nullable WritableMap payload) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(viewId), state, payload}, null, changeQuickRedirect, 2917227)) {
            return (PusherStateEvent) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(viewId), state, payload}, null, changeQuickRedirect, 2917227);
        }
        PusherStateEvent event = new PusherStateEvent(state, payload);
        // init binds the event to viewId, which dispatch later reads back through getViewTag.
        event.init(viewId);
        return event;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if (PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 13324951)) {
            PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 13324951);
        } else {
            // The payload is sent as is, including null, under the state's event name.
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), this.payload);
        }
    }

    @Override
    public String getEventName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9247707)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9247707);
        }
        return this.state.getEventName();
    }
}
