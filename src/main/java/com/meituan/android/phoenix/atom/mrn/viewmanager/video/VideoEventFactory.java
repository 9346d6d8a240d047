package com.meituan.android.phoenix.atom.mrn.viewmanager.video;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Makes the video view's events: a state's event for the view, with the given values (none: an
 * empty map).
 */
public class VideoEventFactory {

    public static Event createEvent(int viewTag, final PlayerState state, final WritableMap values) {
        return new Event(viewTag) {
            @Override
            public String getEventName() {
                return state.eventName;
            }

            @Override
            public void dispatch(RCTEventEmitter rctEventEmitter) {
                rctEventEmitter.receiveEvent(getViewTag(), getEventName(), values == null ? Arguments.createMap() : values);
            }
        };
    }
}
