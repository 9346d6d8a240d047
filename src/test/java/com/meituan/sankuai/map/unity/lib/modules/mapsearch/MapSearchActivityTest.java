/*
 * Drives the map search screen against a backend seeded with Shanghai places (city 310100), plus
 * one Beijing place in the first test. The first test checks that only the searched city's two
 * places become markers, with the first one on the card, and that picking the second and tapping
 * the card opens its detail by id. The second presses long on the map at the second place, expects
 * the long-press view to name it, starts a route there, then runs a nearby search that brings back
 * the card and the city's markers. Each test keeps its ActivityController and pauses, stops and
 * destroys the screen at the end.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.business.GeneralMapSearchDelegate;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.POIDetailActivity;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.BackendServer;

/** The map search marks the keyword's places of the city, shows the one picked and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MapSearchActivityTest {
    @Test
    public void marksTheCitysPlacesAndOpensThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        backend.map.addPlace("1", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        backend.map.addPlace("2", "外滩源", "圆明园路", 310100, "上海市", 31.2430, 121.4880);
        // A matching place in another city (110100), which the search must leave out; the marker
        // count of 2 checks this.
        backend.map.addPlace("3", "外滩公园", "北京东路", 110100, "北京市", 39.9000, 116.4000);
        try {
            MapApps.pointAt(app, backend);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // The search is for city 310100 around 31.24, 121.49 with null as the last argument,
            // which gives the general delegate the cast below expects.
            MapSearchActivity.launch(caller, "test", "外滩", null, null, null, null, 310100, 31.24, 121.49, false, null,
                    MapSearchActivity.REQUEST_CODE_LAUNCH_MAP_SEARCH, null);
            Intent intent = shadowOf(caller).getNextStartedActivity();
            // The launch intent must resolve through the package manager to MapSearchActivity,
            // which checks its manifest entry.
            assertEquals(MapSearchActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            ActivityController<MapSearchActivity> controller = Robolectric.buildActivity(MapSearchActivity.class, intent).setup();
            MapSearchActivity screen = controller.get();
            GeneralMapSearchDelegate search = (GeneralMapSearchDelegate) screen.delegate;

            // the two places of Shanghai, a marker each, the first on the card
            assertTrue(MapApps.await(() -> search.cardView.getVisibility() == View.VISIBLE));
            MTMap map = screen.getMap();
            assertEquals(2, map.markers.size());
            assertEquals("外滩", search.nameTV.getText().toString());

            // Picking the second marker must move the card to place 2, so the address shows that
            // place's street.
            map.markerClickListener.onMarkerClick(map.markers.get(1));
            assertEquals("圆明园路", search.addressTV.getText().toString());
            search.cardView.performClick();
            Intent detail = shadowOf(screen).getNextStartedActivity();
            assertEquals(POIDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The detail screen receives the place id as the string extra key_poi_id, here 2.
            assertEquals("2", detail.getStringExtra("key_poi_id"));
            // paused, the screen stops its permission timer
            controller.pause().stop().destroy();
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aPointPressedLongShowsWhatIsThereAndSearchesAroundIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        backend.map.addPlace("1", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        backend.map.addPlace("2", "外滩源", "圆明园路", 310100, "上海市", 31.2430, 121.4880);
        try {
            MapApps.pointAt(app, backend);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            MapSearchActivity.launch(caller, "test", "外滩源", null, null, null, null, 310100, 31.24, 121.49, false, null,
                    MapSearchActivity.REQUEST_CODE_LAUNCH_MAP_SEARCH, null);
            ActivityController<MapSearchActivity> controller = Robolectric.buildActivity(MapSearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            MapSearchActivity screen = controller.get();
            GeneralMapSearchDelegate search = (GeneralMapSearchDelegate) screen.delegate;
            assertTrue(MapApps.await(() -> search.cardView.getVisibility() == View.VISIBLE));

            // the map moved to the second place and pressed long there: its card names it
            screen.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2430, 121.4880), 17));
            // Converts the place's coordinates into the screen pixel where it now sits, so the
            // touch lands on it.
            Point at = screen.getMap().getProjection().toScreenLocation(new LatLng(31.2430, 121.4880));
            // Down and up share one down time and are 1000 ms apart, and the looper is idled for a
            // second between them. That lets the platform's long-press timeout fire before the
            // finger lifts.
            long now = SystemClock.uptimeMillis();
            screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, at.x, at.y, 0));
            // The long-press view is shown at once, but its place details arrive later and are
            // waited for.
            assertEquals(View.VISIBLE, search.longClickView.getVisibility());
            assertTrue(MapApps.await(() -> search.longClickView.poiDetail != null));
            assertEquals("外滩源", search.longClickView.poiNameTV.getText().toString());
            // While the long-press view is shown, the result card is hidden.
            assertEquals(View.GONE, search.cardView.getVisibility());

            // its route goes there; its nearby search marks the city's places around it, the nearest on the card
            search.longClickView.findViewById(R.id.longclick_view_roadTV).performClick();
            // The route's destination is the pressed point, with longitude 121.4880 within 1e-6.
            POIDetail destination = shadowOf(screen).getNextStartedActivity().getParcelableExtra(MainRouteActivity.POI_DETAILS);
            assertEquals(121.4880, destination.longitude, 1e-6);
            // The map is cleared first, so the marker count below includes only what the nearby
            // search adds.
            screen.getMap().clear();
            search.longClickView.findViewById(R.id.longclick_search_nearbyBtn).performClick();
            assertTrue(MapApps.await(() -> search.cardView.getVisibility() == View.VISIBLE));
            assertEquals(View.GONE, search.longClickView.getVisibility());
            // The nearby search marks both Shanghai places and puts place 2 on the card; it lies
            // exactly at the pressed point, so it is the nearest.
            assertEquals(2, screen.getMap().markers.size());
            assertEquals("外滩源", search.nameTV.getText().toString());
            // paused, the screen stops its permission timer
            controller.pause().stop().destroy();
        } finally {
            backend.stop();
        }
    }
}
