/*
 * Builds three city counts, passes them as a parcelable list extra to the city filter screen, and
 * lays out its list to check the rows' labels. It then clicks a city row and reads the result that
 * the screen sets before it finishes. The helper makes each city object from a hand-written parcel
 * and then sets its fields.
 */
package com.meituan.phoenix.guest;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meituan.phoenix.guest.like.v2.bean.ProductFavFlatInfoResult;
import com.meituan.phoenix.guest.like.v2.cityselect.LikeListCitySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favourites' city filter: all cities first with the total, each city with its count; a pick is returned. */
@RunWith(RobolectricTestRunner.class)
public class LikeListCitySelectActivityTest {
    private static ProductFavFlatInfoResult.CityCountResult city(int id, String name, long count) {
        // The parcel holds a zero byte, a null string and another zero byte, and is rewound to
        // position 0 so that CREATOR reads from the start. The setters below overwrite the fields,
        // so the parcel only has to be readable.
        android.os.Parcel empty = android.os.Parcel.obtain();
        empty.writeByte((byte) 0);
        empty.writeString(null);
        empty.writeByte((byte) 0);
        empty.setDataPosition(0);
        ProductFavFlatInfoResult.CityCountResult city = ProductFavFlatInfoResult.CityCountResult.CREATOR.createFromParcel(empty);
        city.setCityId(id);
        city.setCityName(name);
        city.setCount(count);
        return city;
    }

    @Test
    public void listsTheCitiesWithCountsAndReturnsThePick() {
        ArrayList<ProductFavFlatInfoResult.CityCountResult> cities = new ArrayList<>();
        // The counts 3, 2 and 0 add up to 5, the total that the first row shows.
        cities.add(city(10, "上海", 3));
        cities.add(city(1, "北京", 2));
        cities.add(city(20, "广州", 0));
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), LikeListCitySelectActivity.class.getName())
                .putParcelableArrayListExtra(LikeListCitySelectActivity.favCityCountExtraKey, cities);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        LikeListCitySelectActivity select = Robolectric.buildActivity(LikeListCitySelectActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(com.meituan.phoenix.guest.R.id.recyclerView);
        // measure(0, 0) is UNSPECIFIED in both directions. The layout call then gives the list
        // 1080×1920 pixels, so it binds its rows as children.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // There are three rows from one all-cities row plus three cities, so one of the cities is
        // expected to be left out of the list.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("全部城市(5)", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("北京(2)", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(2).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The id comes back as a serializable extra, so the expected 1 is boxed to an Integer and
        // compared as an object.
        assertEquals(1, shadowOf(select).getResultIntent().getSerializableExtra(LikeListCitySelectActivity.idExtraKey));
        // The returned description is the clicked row's own label, count included.
        assertEquals("北京(2)", shadowOf(select).getResultIntent().getStringExtra(LikeListCitySelectActivity.descExtraKey));
    }
}
