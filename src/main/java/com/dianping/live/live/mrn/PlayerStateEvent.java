/*
 * Builds the event that reports a player state change for one view to JavaScript. create
 * constructs the event and calls init with the view id, and that tag is later read by getViewTag.
 * dispatch sends the tag, the event name and the data map through RCTEventEmitter.receiveEvent.
 * The event name comes from the PlayState, and a null state becomes STATE_ERROR.
 */
package com.dianping.live.live.mrn;

import android.support.annotation.Nullable;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerStateEvent extends Event<PlayerStateEvent> {
    /**
     * Static patch hook; for create it is checked with a null instance because the method is
     * static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayState state;
    public WritableMap eventData;

    public PlayerStateEvent(PlayState state, WritableMap data) {
        if(PatchProxy.isSupport(new Object[]{state,data}, this, changeQuickRedirect, 9193561)){
            PatchProxy.accessDispatch(new Object[]{state,data}, this, changeQuickRedirect, 9193561);
            return;
        }

        // Replacing a null state with STATE_ERROR keeps getEventName from dereferencing null; data
        // is stored unchanged and may be null.
        this.state = null == state ? PlayState.STATE_ERROR : state;
        this.eventData = data;
    }


    public static PlayerStateEvent create(int viewId, PlayState state, @Nullable WritableMap data) {
        if(PatchProxy.isSupport(new Object[]{viewId,state,data}, null, changeQuickRedirect, 14582825)){
            return (PlayerStateEvent) PatchProxy.accessDispatch(new Object[]{viewId,state,data}, null, changeQuickRedirect, 14582825);
        }

        PlayerStateEvent evt = new PlayerStateEvent(state, data);
        // init records the view id as the tag dispatch sends, so events built with the constructor
        // alone lack the target view.
        evt.init(viewId);
        return evt;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        if(PatchProxy.isSupport(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 294867)){
            PatchProxy.accessDispatch(new Object[]{rctEventEmitter}, this, changeQuickRedirect, 294867);
            return;
        }
        // eventData is passed as is, so a null map from create reaches the emitter as null.
        rctEventEmitter.receiveEvent(
                getViewTag(),
                getEventName(),
                eventData
        );
    }

    @Override
    public String getEventName() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9883697)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9883697);
        }
        // The event name depends only on the state, so two events with the same state share a
        // name.
        return state.getEventName();
    }
}
