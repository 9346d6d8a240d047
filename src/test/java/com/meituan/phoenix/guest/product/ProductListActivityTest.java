/*
 * Opens the product list by its city link with three listings in city 10 and narrows them step by
 * step. First a tag is toggled on and off, then a district is picked from the location drop-down,
 * then the map view is checked, and last the condition filter is opened. Row counts are read after
 * a layout pass. Drop-down rows are found across every window the app shows, since the panels are
 * not in the activity's own view tree. The listing helpers are package-visible and shared with the
 * condition-filter test.
 */
package com.meituan.phoenix.guest.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.ProductListActivity;
import com.meituan.phoenix.guest.product.list.filter.codition.v2.ConditionFilterActivity;
import com.meituan.phoenix.guest.product.list.map.MapProductView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product list on its link: the city's listings, narrowed by a tag and a landmark, on the map, and its condition filter. */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest extends GuestTestSupport {
    /**
     * Adds one listing in city 10. Latitude and longitude are scaled to millionths of a degree and
     * cast, which truncates toward zero, and a null tag leaves the tags array empty.
     */
    static void listing(BackendServer backend, long id, String title, String district, int price, double lat, double lng, int guests, int rooms, String tag) {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", id);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", title);
        listing.addProperty("district", district);
        listing.addProperty("price", price);
        listing.addProperty("latitude", (long) (lat * 1e6));
        listing.addProperty("longitude", (long) (lng * 1e6));
        listing.addProperty("maxGuestNumber", guests);
        listing.addProperty("rentType", 0);
        listing.addProperty("layoutRoom", rooms);
        JsonArray tags = new JsonArray();
        if (tag != null) {
            tags.add(tag);
        }
        listing.add("tags", tags);
        backend.guest.addListing(listing);
    }

    /**
     * Three listings in distinct districts with 2, 4 and 1 guests and 1, 2 and 1 rooms. Only the
     * first carries a tag, and its 30000 is the lowest price.
     */
    static void threeListings(BackendServer backend) {
        listing(backend, 31, "静安寺旁一居", "静安", 30000, 31.2240, 121.4450, 2, 1, "近地铁");
        listing(backend, 32, "外滩江景两居", "黄浦", 60000, 31.2400, 121.4900, 4, 2, null);
        listing(backend, 33, "陆家嘴单间", "浦东", 20000, 31.2200, 121.5600, 1, 1, null);
    }

    /**
     * Lays the list out first, since the RecyclerView holds children only after layout, so the
     * count is the rows actually bound.
     */
    private static int rows(ProductListActivity list) {
        layOut(list);
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildCount();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; it returns
     * null when nothing in the tree matches.
     */
    private static View child(View parent, String text) {
        if (parent instanceof TextView && text.equals(((TextView) parent).getText().toString())) {
            return parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = child(((ViewGroup) parent).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A row of a panel that the screen shows in a window of its own (the filter bar's drop-downs). */
    static View panelRow(Activity screen, String text) {
        List<?> roots;
        try {
            // Reads the window manager's list of root views by reflection to reach views in every
            // window. The list is copied before it is iterated.
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            roots = new ArrayList<>((List<?>) views.get(windows));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (Object root : roots) {
            // The screen's own decor view is skipped, so a filter-bar label with the same text is
            // not taken for a panel row. Only a shown match counts.
            View found = root == screen.getWindow().getDecorView() ? null : child((View) root, text);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCitysListingsAreNarrowedByTagAndLandmarkAndMapped() throws Exception {
        threeListings(backend);
        // the link is opened from a screen of the app (as the only screen, the link goes through the main screen)
        Robolectric.buildActivity(Activity.class).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/filter/list?cityId=10&cityName=上海"));
        ProductListActivity list = open(ProductListActivity.class, link);
        await(() -> rows(list) == 3);
        assertEquals("上海", ((TextView) list.findViewById(R.id.tv_locate)).getText().toString());
        // ¥300 is listing 31's price of 30000.
        assertTrue(showsText(list.getWindow().getDecorView(), "¥300"));

        RecyclerView tags = list.findViewById(R.id.tag_recycler_view);
        // Only listing 31 has a tag, so one tag chip is expected.
        await(() -> {
            layOut(list);
            return tags.getChildCount() == 1;
        });
        tags.getChildAt(0).performClick();
        await(() -> rows(list) == 1 && showsText(list.getWindow().getDecorView(), "静安寺旁一居"));
        // Tapping the same tag again clears it and brings back all three listings.
        tags.getChildAt(0).performClick();
        await(() -> rows(list) == 3);

        list.findViewById(R.id.tv_filter_location).performClick();
        await(() -> panelRow(list, "黄浦") != null);
        // Picking 黄浦 leaves the one listing in that district and puts the name on the filter bar.
        panelRow(list, "黄浦").performClick();
        await(() -> rows(list) == 1 && showsText(list.getWindow().getDecorView(), "外滩江景两居"));
        assertEquals("黄浦", ((TextView) list.findViewById(R.id.tv_filter_location)).getText().toString());

        list.findViewById(R.id.switch_card_container).performClick();
        MapProductView map = list.findViewById(R.id.map_layout);
        // The map shows one marker, for the one listing left after the district pick.
        await(() -> map.getMapView().getMap().markers.size() == 1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.map_container).getVisibility());

        list.findViewById(R.id.tv_filter_condition).performClick();
        Intent conditions = shadowOf(list).getNextStartedActivity();
        assertEquals(ConditionFilterActivity.class.getName(), conditions.getComponent().getClassName());
    }
}
