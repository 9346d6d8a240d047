/*
 * Opens the product list by its link with three listings, then opens the condition filter from it
 * and picks rows in two of its lists. After each pick it checks the count on the confirm button,
 * and after confirming it checks the list. The counts follow from
 * ProductListActivityTest.threeListings, whose listings take 2, 4 and 1 guests and have 1, 2 and 1
 * rooms.
 */
package com.meituan.phoenix.guest.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.ProductListActivity;
import com.meituan.phoenix.guest.product.list.filter.codition.v2.ConditionFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The condition filter: the matches counted as conditions are picked, and the list narrowed on confirming. */
@RunWith(RobolectricTestRunner.class)
public class ConditionFilterActivityTest extends GuestTestSupport {
    @Test
    public void pickedConditionsAreCountedAndNarrowTheList() throws Exception {
        ProductListActivityTest.threeListings(backend);
        // the link is opened from a screen of the app (as the only screen, the link goes through the main screen)
        Robolectric.buildActivity(Activity.class).setup();
        ProductListActivity list = open(ProductListActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/filter/list?cityId=10&cityName=上海")));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> {
            layOut(list);
            return rows.getChildCount() == 3;
        });
        list.findViewById(R.id.tv_filter_condition).performClick();
        ConditionFilterActivity filter = open(ConditionFilterActivity.class, shadowOf(list).getNextStartedActivity());
        TextView confirm = filter.findViewById(R.id.btn_condition_confirm);
        // Before any pick, the button counts all three listings.
        await(() -> "查看3套房源".equals(confirm.getText().toString()));

        RecyclerView guests = filter.findViewById(R.id.second_filter_list);
        // Rows in the filter lists exist only after layout, so the screen is laid out before a row
        // is clicked.
        layOut(filter);
        // The second guest row leaves two of the three listings. The second room row then leaves
        // one: the four-guest, two-room listing whose title the list shows at the end.
        guests.getChildAt(1).performClick();
        await(() -> "查看2套房源".equals(confirm.getText().toString()));
        RecyclerView rooms = filter.findViewById(R.id.third_filter_list);
        rooms.getChildAt(1).performClick();
        await(() -> "查看1套房源".equals(confirm.getText().toString()));

        // Confirming closes the filter, and the list reloads to the one remaining listing.
        confirm.performClick();
        assertTrue(filter.isFinishing());
        await(() -> {
            layOut(list);
            return rows.getChildCount() == 1 && showsText(list.getWindow().getDecorView(), "外滩江景两居");
        });
    }
}
