/*
 * Exercises the map developer screen with the app pointed at a fresh backend. A custom longitude,
 * latitude and city id are applied through the POI detail button, and the gaode_data box sets the
 * search key. The info text must reflect the mock, and the show-location switch must flip the
 * screen's isShowLocation. MockLocationConstants holds static fields, so finally resets the mock
 * flag and search key whatever the outcome.
 */
package com.meituan.sankuai.map.unity.lib.modules.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.common.MockLocationConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The map's developer screen sets the mock location, the search data key and the map switches. */
@RunWith(RobolectricTestRunner.class)
public class DevToolActivityTest {
    @Test
    public void mocksTheLocationAndSwitchesWhatTheMapScreensRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            // MapApps.pointAt turns on the debug host and stores this backend's url as that host.
            // It then drops the PhoenixAtom singleton and runs app.onCreate again, so the screen's
            // requests reach this backend.
            MapApps.pointAt(app, backend);
            Intent intent = new Intent().setClassName(app, DevToolActivity.class.getName());
            assertEquals(DevToolActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            DevToolActivity screen = Robolectric.buildActivity(DevToolActivity.class, intent).setup().get();

            CheckBox custom = screen.findViewById(R.id.customLocationCB);
            custom.setChecked(true);
            // Checking custom location is expected to reveal the coordinate inputs.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.longitudeTextInputLayout).getVisibility());
            ((TextView) screen.findViewById(R.id.longitudeET)).setText("121.47");
            ((TextView) screen.findViewById(R.id.latitudeET)).setText("31.23");
            ((TextView) screen.findViewById(R.id.cityIdET)).setText("10");
            // The POI detail button applies the typed values: the mock flag becomes true and city
            // id 10 is stored.
            screen.findViewById(R.id.poiDetailBtn).performClick();
            assertTrue(MockLocationConstants.isMockLocation);
            assertEquals(10, MockLocationConstants.cityId);

            ((CheckBox) screen.findViewById(R.id.gaode_data)).setChecked(true);
            // Checking the gaode_data box sets the static SEARCH_KEY to gaode-test at once.
            assertEquals("gaode-test", MockLocationConstants.SEARCH_KEY);
            String info = ((TextView) screen.findViewById(R.id.show_info)).getText().toString();
            // The info text must show the typed latitude and the mock switch as on; the whole text
            // serves as the failure message.
            assertTrue(info, info.contains("mock的lat为：31.23") && info.contains("mock定位开关状态：开"));

            // the config came empty, so the location switch is off until the developer turns it on
            CheckBox location = screen.findViewById(R.id.isShowLocation);
            assertFalse(screen.isShowLocation());
            location.setChecked(true);
            assertTrue(screen.isShowLocation());
        } finally {
            // These static fields outlive the screen, so they are reset here even when an
            // assertion failed.
            MockLocationConstants.isMockLocation = false;
            MockLocationConstants.SEARCH_KEY = "";
            backend.stop();
        }
    }
}
