/*
 * Checks the map-channel link screen. It must handle the implicit map links itself, pass a search
 * link's keyword, city and position to the map search as extras, and return that search's result
 * to its own caller before finishing. A route link from the user's location is expected to reach
 * the route screen with the overseas flag set to false.
 */
package com.meituan.sankuai.map.unity.lib.modules.deliver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The map search link opens the map search with its query, and its answer goes back to the link's caller. */
@RunWith(RobolectricTestRunner.class)
public class RaiseUpDeliverActivityTest {
    @Test
    public void opensTheMapSearchOfTheLinkAndHandsBackItsAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/mapsearch?mapsource=test&keyword=外滩&city_id=310100&latitude=31.24&longitude=121.49"));
        // The link has an action and data but no component, so this checks that the manifest's
        // intent filter routes it to this activity.
        assertEquals(RaiseUpDeliverActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        RaiseUpDeliverActivity screen = Robolectric.buildActivity(RaiseUpDeliverActivity.class, link).setup().get();

        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("外滩", search.getStringExtra(MapSearchActivity.KEY_KEYWORD));
        // city_id arrives as text in the link and must come through as the long extra 310100.
        assertEquals(310100, search.getLongExtra(MapSearchActivity.KEY_CITY_ID, 0));
        // The longitude is parsed from the link's text, and 121.49 is compared within 1e-9.
        assertEquals(121.49, search.getDoubleExtra(MapSearchActivity.KEY_LONGITUDE, 0), 1e-9);

        Intent picked = new Intent().putExtra("name", "外滩源");
        // Returns a picked place as the search's answer; the screen must pass the same extras on
        // as its own OK result and close.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, picked);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("外滩源", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void aRouteFromMyLocationToAPlaceInChinaIsNoOverseasRoute() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/route?mapsource=test&sname=我的位置&dname=外滩&dlat=31.24&dlon=121.49&mode=driving"));
        RaiseUpDeliverActivity screen = Robolectric.buildActivity(RaiseUpDeliverActivity.class, link).setup().get();

        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainRouteActivity.class.getName(), route.getComponent().getClassName());
        // The default of true makes the assertion fail if the extra is missing, so the screen must
        // set it to false for a destination at 31.24, 121.49.
        assertFalse(route.getBooleanExtra("key_overseas", true));
    }
}
