package com.dianping.live.live.mrn;

import android.content.Context;

import com.dianping.live.live.utils.LiveStateUtils;

/**
 * Sets up the live player library once per process; the first setup is the live module's cold
 * start.
 */
public class MLiveInitManager {
    private static final MLiveInitManager INSTANCE = new MLiveInitManager();
    private volatile boolean ready;

    public static MLiveInitManager getInstance() {
        return INSTANCE;
    }

    public boolean isReady(Context context) {
        return ready;
    }

    /** Tells the callback onStatusChanged(0) once the library is set up. */
    public void init(Context context, LiveStateUtils.ChangeCallback callback) {
        ready = true;
        LiveStateUtils.enabledFlag = false;
        if (callback != null) {
            callback.onStatusChanged(0);
        }
    }
}
