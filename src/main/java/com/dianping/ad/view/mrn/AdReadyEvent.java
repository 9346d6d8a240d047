/*
 * A React Native event named onReady that carries a height in pixels; on dispatch, it sends that
 * height to the target view in density-independent pixels.
 */
package com.dianping.ad.view.mrn;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.PixelUtil;

public class AdReadyEvent extends Event<AdReadyEvent> {

    public int height;

    public AdReadyEvent(int viewId, int height) {
        super(viewId);
        this.height = height;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap params = Arguments.createMap();
        // Converts pixels to dp: 300 px at density 2 becomes 150.0.
        params.putDouble("height", PixelUtil.toDIPFromPixel(height));
        rctEventEmitter.receiveEvent(i(), getEventName(), params);
    }

    @Override
    public String getEventName() {
        return "onReady";
    }
}
