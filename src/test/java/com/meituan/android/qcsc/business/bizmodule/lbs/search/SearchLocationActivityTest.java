/*
 * Checks how SearchLocationActivity chooses its place search city. A deep link's cityId and
 * coordinates set up the place fragment with a destination hint. Opening the city search swaps it
 * with the city fragment, and back or a city pick swaps them back. startWithCity from a fragment
 * passes the given city to the new screen. Fragment transactions are committed through main-looper
 * idles.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.business.bizmodule.lbs.search.choosepoi.ChoosePoiFragment;
import com.meituan.android.qcsc.business.model.location.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchLocationActivityTest {
    @Test
    public void linkOpensThePlaceSearchInItsCityAndTheCitySearchComesAndGoes() {
        Application app = RuntimeEnvironment.getApplication();
        // The query carries the POI kind, the city and a coordinate, and the screen builds its
        // place search from these.
        Intent intent = new Intent().setClassName(app, SearchLocationActivity.class.getName())
                .setData(Uri.parse("exampleapp://www.app.example/cab?selectPOI=destination&cityId=10&cityName=Shanghai&lat=31.23&lng=121.47"));
        // Asserts the manifest resolves this explicit intent before the activity is built.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        SearchLocationActivity screen = Robolectric.buildActivity(SearchLocationActivity.class, intent).setup().get();

        ChoosePoiFragment places = (ChoosePoiFragment) screen.poiFragment;
        assertEquals("10", places.city.cityId);
        assertEquals(31.23, places.location.lat, 1e-9);
        // The destination hint shows that selectPOI=destination was honored.
        assertEquals("您要去哪儿", places.searchView.getHint().toString());

        // The fragment swap is a transaction that is applied during the following idle.
        screen.openCitySearch();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.cityFragment.isVisible());
        assertFalse(places.isVisible());

        // Back closes the city search and shows the place search again.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.cityFragment.isVisible());
        assertTrue(places.isVisible());

        City beijing = new City();
        beijing.setCityId("1");
        screen.openCitySearch();
        // Calls the city fragment's listener directly, as a tap on a city would, and the place
        // search moves to city 1 and becomes visible again.
        screen.cityFragment.citySearchListener.onCitySelected(beijing, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", places.city.cityId);
        assertTrue(places.isVisible());
    }

    @Test
    public void startWithCitySearchesTheStartInTheGivenCity() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment caller = new Fragment();
        // commitNow attaches the caller to the host right away, so it can start an activity for a
        // result.
        host.getSupportFragmentManager().beginTransaction().add(caller, "caller").commitNow();
        City shanghai = new City();
        shanghai.setCityId("10");
        SearchLocationActivity.startWithCity(caller, shanghai, 0, 1);

        // Read from the host activity, because a fragment starts its activity for a result through
        // its host.
        ShadowActivity.IntentForResult search = shadowOf(host).getNextStartedActivityForResult();
        SearchLocationActivity screen = Robolectric.buildActivity(SearchLocationActivity.class, search.intent).setup().get();
        assertEquals("10", ((ChoosePoiFragment) screen.poiFragment).city.cityId);
    }
}
