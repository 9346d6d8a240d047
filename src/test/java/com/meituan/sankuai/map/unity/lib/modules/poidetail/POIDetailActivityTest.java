/*
 * Runs the POI screen against an in-process backend holding two places, launched for place "7"
 * through its own launch helper and built from the intent that launch records. It then checks the
 * card, the detail request, the map center after idling and the intent the route button starts.
 * The backend is stopped in finally, so it is freed even when an assertion fails.
 */
package com.meituan.sankuai.map.unity.lib.modules.poidetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

/** The POI screen shows the place it is asked for on its card above the map (the recommendation panel hidden), and its route button plans the way there. */
@RunWith(RobolectricTestRunner.class)
public class POIDetailActivityTest {
    @Test
    public void showsThePlaceAndOpensItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        // Place "7" is the one launched, and "8" sits in the same city, so the name and address
        // checked below must come from the requested id.
        backend.map.addPlace("7", "豫园", "福佑路168号", 310100, "上海市", 31.2272, 121.4921);
        backend.map.addPlace("8", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        try {
            MapApps.pointAt(app, backend);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            POIDetailActivity.launch(caller, "7", "test", 0, 0, false);
            // Robolectric records started activities instead of running them, so the intent is
            // taken from the caller's shadow and the screen is built from it by hand.
            Intent intent = shadowOf(caller).getNextStartedActivity();
            // Resolving through the package manager checks that the manifest declares the screen
            // for this intent.
            assertEquals(POIDetailActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            POIDetailActivity screen = Robolectric.buildActivity(POIDetailActivity.class, intent).setup().get();

            // The card fills only after the detail request answers, so the name is awaited rather
            // than read once.
            assertTrue(MapApps.await(() -> "豫园".contentEquals(screen.poiNameTV.getText())));
            assertTrue(backend.requests().contains("GET /mapchannel/poi_detail"));
            assertEquals("福佑路168号", screen.poiAddressTV.getText().toString());
            assertEquals(View.GONE, screen.slidingLayout.getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.poiDetailLayout).getVisibility());
            // then the map moves to the place, the card below it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // A tolerance of 0.01 degree is about 0.95 km of longitude at this latitude.
            assertEquals(121.4921, screen.mtMap.getMapCenter().longitude, 0.01);

            screen.viewRoadBtn.performClick();
            Intent route = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainRouteActivity.class.getName(), route.getComponent().getClassName());
            // The place reaches the route screen as a parcelable extra, so its name is read back
            // from the intent itself.
            assertEquals("豫园", ((POIDetail) route.getParcelableExtra(MainRouteActivity.POI_DETAILS)).name);
        } finally {
            backend.stop();
        }
    }
}
