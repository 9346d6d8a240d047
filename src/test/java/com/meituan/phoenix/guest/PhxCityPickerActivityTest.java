/*
 * Seeds the backend with three listings in three city ids, opens the city picker and waits for its
 * adapter to fill. It then checks the letter headings, the position of one letter and the result
 * of a click. Finally it opens the picker again and checks that the picked city now leads the list
 * under the history heading.
 */
package com.meituan.phoenix.guest;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.model.city.CityBean;
import com.meituan.phoenix.guest.city.CityListAdapter;
import com.meituan.phoenix.guest.city.PhxCityPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city picker lists the cities with listings by letter; a pick becomes the selected city and comes first next time. */
@RunWith(RobolectricTestRunner.class)
public class PhxCityPickerActivityTest extends GuestTestSupport {
    /**
     * Each listing carries only a product id and a city id, which is all the picker needs to count
     * that city.
     */
    private void listing(long id, int cityId) {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", id);
        listing.addProperty("cityId", cityId);
        backend.guest.addListing(listing);
    }

    @Test
    public void aPickedCityIsSelectedAndRemembered() throws Exception {
        listing(1, 10);
        listing(2, 143);
        listing(3, 1);
        PhxCityPickerActivity picker = open(PhxCityPickerActivity.class);
        RecyclerView list = picker.findViewById(R.id.rv_city);
        CityListAdapter cities = (CityListAdapter) list.getAdapter();
        // There are six rows: three cities, each under its own letter heading. The rows list
        // therefore mixes heading strings with CityBean entries.
        await(() -> cities.getItemCount() == 6);
        assertEquals("B", cities.rows.get(0));
        assertEquals("北京", ((CityBean) cities.rows.get(1)).chineseName);
        // The letters come in the order B, L, S, giving B at 0, Beijing at 1, L at 2, Lijiang at 3
        // and S at 4.
        assertEquals(4, cities.getLetterPosition("S"));

        layOut(picker);
        // The child at index 3 is Lijiang, the city whose id the click is expected to return as
        // 143.
        TextView lijiang = (TextView) list.getChildAt(3);
        assertEquals("丽江", lijiang.getText().toString());
        lijiang.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(143, ((CityBean) shadowOf(picker).getResultIntent().getSerializableExtra("city_bean")).id);
        // The pick is also stored in the city manager, not only returned to the caller.
        assertEquals(143, PhoenixAtom.peekInstance().getCityManager().getCityId());

        PhxCityPickerActivity again = open(PhxCityPickerActivity.class);
        CityListAdapter next = (CityListAdapter) ((RecyclerView) again.findViewById(R.id.rv_city)).getAdapter();
        // There are eight rows now: the history heading and Lijiang come before the six rows from
        // the first visit.
        await(() -> next.getItemCount() == 8);
        assertEquals(again.getString(R.string.phx_city_history), next.rows.get(0));
        assertEquals("丽江", ((CityBean) next.rows.get(1)).chineseName);
    }
}
