package com.meituan.sankuai.map.unity.lib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** The map screens' tests: the app pointed at the backend stand-in, and waiting on its answers. */
public final class MapApps {
    private MapApps() {
    }

    /** Points the app's API host (where the map module's services are) at the stand-in, as the start command does. */
    public static void pointAt(Application app, BackendServer backend) {
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        PhoenixAtom.instance = null;
        app.onCreate();
    }

    /** Runs the main looper (and the clock) until the condition holds, for up to five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }
}
