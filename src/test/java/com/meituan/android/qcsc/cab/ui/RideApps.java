package com.meituan.android.qcsc.cab.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** The app started again on the backend stand-in, as its developer settings point it (P10's tests). */
public final class RideApps {
    private RideApps() {
    }

    public static void pointAt(Application app, BackendServer backend) {
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        PhoenixAtom.instance = null;
        app.onCreate();
    }

    /** Lets the app's requests answer until done holds (or five seconds pass). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
