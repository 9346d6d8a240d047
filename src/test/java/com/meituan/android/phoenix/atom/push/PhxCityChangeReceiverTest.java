/*
 * Sends a city change through the city manager's broadcast and checks, in the captured log, that
 * the receiver declared in the manifest got city 42.
 */
package com.meituan.android.phoenix.atom.push;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PhxCityChangeReceiverTest {

    @Test
    public void manifestReceiverGetsTheCityThatTheCityManagerBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        PhoenixAtom.getInstance(app);
        CityManager.CityInfo.CityInfoBuilder builder = new CityManager.CityInfo.CityInfoBuilder();
        builder.setCityId(42L).setCityName("City 42");
        // The check reads the receiver's log output, so the debug flag is on while the broadcast
        // runs; it is static and shared by every test, hence the reset in finally.
        DebugUtils.DEBUG = true;
        try {
            CityManager.getInstance(app).broadcastCityChange(builder.build());
            // Idling the main looper delivers the queued broadcast before the log is read.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            DebugUtils.DEBUG = false;
        }

        assertTrue(ShadowLog.getLogsForTag("PhxCityChangeReceiver").stream()
                .anyMatch(log -> log.msg.endsWith("cityId:42")));
    }
}
