/*
 * Searches a keyword in food mode against two backend places in city 310100 and checks the food
 * card. The card must appear in place of the general card and show a tapped marker's name and
 * address. Its route button must start the route screen with that place as the destination, and
 * its close button must hide it. texts() flattens a view tree into one string, each TextView's
 * text followed by a newline, so the card's content can be matched in order.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.business.FoodMapSearchDelegate;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.sankuai.meituan.mapsdk.maps.MTMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;

/** The food search shows the place picked on the food card, whose route button plans the way there. */
@RunWith(RobolectricTestRunner.class)
public class FoodMapSearchTest {
    @Test
    public void showsThePickedPlaceOnTheFoodCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        // Both places are seeded before the app is pointed at the backend, so the first search can
        // return both as markers.
        backend.map.addPlace("11", "小杨生煎", "黄河路", 310100, "上海市", 31.2350, 121.4720);
        backend.map.addPlace("12", "小杨生煎(吴江路)", "吴江路", 310100, "上海市", 31.2310, 121.4620);
        try {
            MapApps.pointAt(app, backend);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            // launch starts the search from a caller activity. Its last argument, food, goes with
            // the FoodMapSearchDelegate cast below; the same call with null gives the general
            // delegate.
            MapSearchActivity.launch(caller, "test", "小杨生煎", null, null, null, null, 310100, 31.23, 121.47, false, null,
                    MapSearchActivity.REQUEST_CODE_LAUNCH_MAP_SEARCH, "food");
            // The screen is built from the intent the caller started, and the controller is kept
            // to drive pause, stop and destroy at the end.
            ActivityController<MapSearchActivity> controller = Robolectric.buildActivity(MapSearchActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            MapSearchActivity screen = controller.get();
            FoodMapSearchDelegate search = (FoodMapSearchDelegate) screen.delegate;
            assertTrue(MapApps.await(() -> search.foodCard.getVisibility() == View.VISIBLE));
            // In food mode the general card stays hidden while the food card is shown.
            assertEquals(View.GONE, search.cardView.getVisibility());

            MTMap map = screen.getMap();
            // Calls the map's marker listener directly with the second marker, the place with id
            // 12.
            map.markerClickListener.onMarkerClick(map.markers.get(1));
            // its name, then its address
            assertTrue(texts(search.foodCard).contains("小杨生煎(吴江路)\n吴江路\n"));
            search.foodCard.findViewById(R.id.bottom_btn_container_route).performClick();
            Intent route = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainRouteActivity.class.getName(), route.getComponent().getClassName());
            POIDetail destination = route.getParcelableExtra(MainRouteActivity.POI_DETAILS);
            // The route destination must be place 12, with its longitude 121.4620, not the first
            // result.
            assertEquals(12, destination.id);
            assertEquals(121.4620, destination.longitude, 1e-9);

            search.foodCard.findViewById(R.id.food_poicard_close).performClick();
            // The close button hides the food card.
            assertEquals(View.GONE, search.foodCard.getVisibility());
            // paused, the screen stops its permission timer
            controller.pause().stop().destroy();
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the tree depth-first. A TextView, including subclasses such as Button, yields its text
     * plus a newline, a ViewGroup yields its children's texts in child order, and any other view
     * yields an empty string. A name view followed by an address view gives name\naddress\n.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
