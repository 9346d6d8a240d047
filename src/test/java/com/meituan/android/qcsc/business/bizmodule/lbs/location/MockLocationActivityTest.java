/*
 * Covers the mock location screen from two sides. The first test turns mocking on, enters
 * coordinates and accuracy, saves, and checks the values in BaseSdkHelper and the success toast.
 * The second stores mock values first, then opens the screen and checks where its map fragment
 * placed the marker and the accuracy circle.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.LbsMapView;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.MapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mock location screen and the map fragment it hosts. */
@RunWith(RobolectricTestRunner.class)
public class MockLocationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserts the manifest declares the activity before building it, so a missing declaration
     * fails here rather than later.
     */
    private MockLocationActivity open() {
        Intent intent = new Intent().setClassName(app, MockLocationActivity.class.getName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(MockLocationActivity.class, intent).setup().get();
    }

    @Test
    public void savedMockLocationIsUsedOnceSwitchedOn() {
        MockLocationActivity screen = open();
        // Switches mocking on before the fields are filled, so the save stores the flag as true.
        screen.findViewById(R.id.rb_mock_location_open).performClick();
        ((EditText) screen.findViewById(R.id.et_lat)).setText("39.9087");
        ((EditText) screen.findViewById(R.id.et_lng)).setText("116.3975");
        ((EditText) screen.findViewById(R.id.et_accuracy)).setText("30");
        screen.findViewById(R.id.btn_setting).performClick();

        BaseSdkHelper settings = BaseSdkHelper.getInstance(app);
        assertTrue(settings.getBoolean("enable_location_mock", false));
        assertEquals("39.9087", settings.getString("location_mock_lat", ""));
        // The toast's text is read from the first child of its custom view.
        TextView toast = (TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0);
        assertEquals("Mock定位设置成功", toast.getText().toString());
    }

    @Test
    public void mapFragmentShowsTheRiderWhereTheLocationIs() {
        BaseSdkHelper settings = BaseSdkHelper.getInstance(app);
        // Settings are written before the screen opens, because the map fragment reads them when
        // it is created.
        settings.putBoolean("enable_location_mock", true);
        settings.putString("location_mock_lat", "31.2304");
        settings.putString("location_mock_lng", "121.4737");
        settings.putString("location_mock_accuracy", "250");

        MockLocationActivity screen = open();
        MapFragment map = (MapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_map);

        LbsMapView.PlacedMarker marker = (LbsMapView.PlacedMarker) map.locationMarker;
        assertEquals(31.2304, marker.position.latitude, 1e-9);
        assertEquals(121.4737, marker.position.longitude, 1e-9);
        LbsMapView.PlacedCircle circle = (LbsMapView.PlacedCircle) map.accuracyCircle;
        // For a stored accuracy of 250, the fragment draws the circle with a radius of 100.
        assertEquals(100, circle.radius, 0);
        assertTrue(circle.visible);
    }
}
