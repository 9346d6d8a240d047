// Stand-in for the React Native container's helper: a promise attached to a container screen is
// resolved with the result of the page that the screen opens for a result.
package com.meituan.android.mrn.container;

import android.app.Activity;

import com.facebook.react.bridge.Promise;

import java.util.Map;
import java.util.WeakHashMap;

public class ContainerHelper {
    static final Map<Activity, Promise> PROMISES = new WeakHashMap<>();

    public static void attachPromise(Activity activity, Promise promise) {
        if (activity != null) {
            synchronized (PROMISES) {
                PROMISES.put(activity, promise);
            }
        }
    }

    /** The promise attached to the screen, taken off it; null when none is. */
    static Promise takePromise(Activity activity) {
        synchronized (PROMISES) {
            return PROMISES.remove(activity);
        }
    }
}
