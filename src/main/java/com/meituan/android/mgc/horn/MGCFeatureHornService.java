/*
 * Static entry point for Horn remote configuration. initHornConfig starts Horn and then the global
 * horn manager. registerHornCallbacks subscribes to the global config key and only logs each
 * change. The class also exposes a fixed polling interval and a process-wide incremental-update
 * switch. Each patchable method first asks PatchProxy for a replacement and, if one exists,
 * returns its result instead of running the body.
 */
package com.meituan.android.mgc.horn;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.mgc.horn.global.MGCFeatureGlobalHornManager;
import com.meituan.android.mgc.utils.log.Logger2;
import com.meituan.robust.ChangeQuickRedirect;

@Keep
public final class MGCFeatureHornService {
    public static final String TAG = "MGCFeatureHornService";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initHornConfig(@NonNull Context context) {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1967284)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1967284);
            return;
        }
        Horn.init(context);
        MGCFeatureGlobalHornManager.getInstance().init();

    }

    /**
     * Polling period in seconds; getEvaUpdateTimeInterval hands it out in milliseconds.
     */
    public static final int DEFAULT_LOOP_INTERVAL = 600; // seconds

    public static int getEvaUpdateTimeInterval() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5221685)) {
            return (int) com.meituan.robust.PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5221685);
        }
        // Converts seconds to milliseconds: 600 * 1000 gives 600000.
        return evaUpdateTimeInterval * 1000; // ms
    }

    public static final int evaUpdateTimeInterval = DEFAULT_LOOP_INTERVAL;

    public static void registerHornCallbacks() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15975624)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15975624);
            return;
        }
        // The key is the same string as MGCFeatureHornConstants.MGC_GLOBAL_FEATURE_HORN_CONFIG.
        // The callback writes enable and the raw result to the log and changes no state.
        Horn.register("mgc_horn_config_android", new HornCallback() {
            @Override
            public void onChanged(boolean enable, String result) {
                Logger2.log(TAG, "registerHornCallbacks enable = " + enable + ", result = " + result);
            }
        });
    }

    /**
     * Defaults to true. It is volatile, so a value written by setIncrementalUpdate on one thread
     * is seen by readers on other threads. Neither accessor goes through PatchProxy.
     */
    public static volatile boolean enableIncrementalUpdate = true;

    public static boolean isIncrementalUpdateEnabled() {
        return enableIncrementalUpdate;
    }

    public static void setIncrementalUpdate(boolean enableIncrementalUpdate) {
        MGCFeatureHornService.enableIncrementalUpdate = enableIncrementalUpdate;
    }

}
