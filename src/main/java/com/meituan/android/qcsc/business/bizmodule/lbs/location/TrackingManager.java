package com.meituan.android.qcsc.business.bizmodule.lbs.location;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;

/**
 * Whether the map follows the rider: it does while the home page is shown (start, stop) and the
 * rider has not moved the map away (setTracking); while an order runs, the order is followed too.
 */
public final class TrackingManager implements StateEvent.StateListener {
    private static final TrackingManager INSTANCE = new TrackingManager();
    private boolean started;
    private boolean tracking = true;
    private String trackedOrderId;

    private TrackingManager() {
    }

    public static TrackingManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public boolean isTracking() {
        return started && tracking;
    }

    /** Follows an order (or stops following it). */
    public void setOrderTracking(boolean track, String orderId) {
        if (track) {
            trackedOrderId = orderId;
        } else if (orderId == null || orderId.equals(trackedOrderId)) {
            trackedOrderId = null;
        }
    }

    /** Stops following any order. */
    public void stopTracking() {
        trackedOrderId = null;
    }

    public String getTrackedOrderId() {
        return trackedOrderId;
    }

    @Override
    public void onStateChanged(Object state) {
        // back on the home page the map follows the rider again
        if (state == OrderState.IDLE) {
            tracking = true;
        }
    }
}
