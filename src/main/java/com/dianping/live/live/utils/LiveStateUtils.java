package com.dianping.live.live.utils;

/**
 * The live module's state in this process: enabledFlag stays true until the live player library
 * is first set up (a cold start).
 */
public final class LiveStateUtils {
    public static volatile boolean enabledFlag = true;

    private LiveStateUtils() {
    }

    /** The live library's setup result: onStatusChanged when it is ready, onChanged when it failed. */
    public interface ChangeCallback {
        void onChanged(int code);

        void onStatusChanged(int code);
    }
}
