/*
 * Launches the route screen between two Shanghai places and checks the driving tab it opens first:
 * that tab draws on the host's map, plans from the routing request, and shows one line from start
 * to destination. Picking the walking tab then plans on foot over the same distance, while the
 * driving tab is hidden and drops its plans.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.BackendServer;

/** The route screen plans the way between its two places by car, and on foot once its walking tab is picked. */
@RunWith(RobolectricTestRunner.class)
public class MainRouteActivityTest {
    /**
     * Fills only id, name, coordinates and the city 310100 with its name, the same fields the
     * backend stores for a place. It is public and static so the transit test can reuse it.
     */
    public static POIDetail place(long id, String name, double latitude, double longitude) {
        POIDetail place = new POIDetail();
        place.id = id;
        place.name = name;
        place.latitude = latitude;
        place.longitude = longitude;
        place.cityId = 310100;
        place.cityName = "上海市";
        return place;
    }

    @Test
    public void plansTheRouteOfThePickedTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        backend.map.addPlace("1", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        backend.map.addPlace("2", "人民广场", "人民大道", 310100, "上海市", 31.2304, 121.4737);
        try {
            MapApps.pointAt(app, backend);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // The last argument is null here, while the transit test passes "transit" in its place
            // to open that tab.
            MainRouteActivity.launch(caller, place(1, "外滩", 31.2400, 121.4900), place(2, "人民广场", 31.2304, 121.4737), 0, "test", false, 2, null);
            Intent intent = shadowOf(caller).getNextStartedActivity();
            assertEquals(MainRouteActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            MainRouteActivity screen = Robolectric.buildActivity(MainRouteActivity.class, intent).setup().get();

            // far from each other and no mode asked: the driving tab plans first
            assertTrue(screen.currentFragment instanceof DrivingRouteFragment);
            DrivingRouteFragment driving = (DrivingRouteFragment) screen.currentFragment;
            // the tab (a BaseMapViewFragment) draws on its host's map, while the host is in front
            assertSame(screen.mtMap, driving.mMTMap);
            assertFalse(driving.isInBackground());
            assertTrue(MapApps.await(() -> driving.plans != null));
            assertTrue(backend.requests().contains("GET /routing"));
            assertEquals(1, screen.mtMap.polylines.size());
            // The line holds the start point first and the destination second, and both are
            // compared exactly, within 1e-9.
            List<LatLng> line = screen.mtMap.polylines.get(0).getPoints();
            assertEquals(new LatLng(31.2400, 121.4900).latitude, line.get(0).latitude, 1e-9);
            assertEquals(121.4737, line.get(1).longitude, 1e-9);
            double meters = driving.plans.get(0).distance;
            // The straight-line distance between the two places is about 1.88 km. The 0.0096° of
            // latitude is about 1,067 m and the 0.0163° of longitude at 31.2° about 1,551 m, so
            // the root of their squares is near 1,883 m, inside these bounds.
            assertTrue(meters > 1800 && meters < 2000);
            // 0 is View.VISIBLE.
            assertEquals(0, driving.singleTacticsView.getVisibility());

            // the walking tab asks again: the same way, at the time the walking answer gives
            screen.navigationBar.getChildAt(screen.TAB_WALKING).performClick();
            assertTrue(screen.currentFragment instanceof WalkingRouteFragment);
            WalkingRouteFragment walking = (WalkingRouteFragment) screen.currentFragment;
            assertTrue(MapApps.await(() -> walking.plans != null));
            assertEquals(meters, walking.plans.get(0).distance, 1);
            // The plan's duration equals its first step's within 1, which ties the total time to
            // the walking answer.
            assertEquals(walking.plans.get(0).steps.get(0).duration, walking.plans.get(0).duration, 1);
            // Switching hides the driving tab and clears its plans rather than keeping them for a
            // return.
            assertTrue(driving.isHidden() && driving.plans == null);
        } finally {
            backend.stop();
        }
    }
}
