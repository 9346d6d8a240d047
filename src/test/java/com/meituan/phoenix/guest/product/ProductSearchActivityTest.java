/*
 * Seeds four listings into the backend, three in city 10 and one in city 1, and opens search for
 * city 10. The screen first lists hot words, which are the distinct districts of that city. Typing
 * a query replaces them with suggestions whose typed part is coloured. Tapping a suggestion
 * finishes the screen with RESULT_OK and the word in the result intent. The backend, open, await
 * and layOut members come from GuestTestSupport.
 */
package com.meituan.phoenix.guest.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.product.list.search.ProductSearchActivity;
import com.meituan.phoenix.guest.product.list.search.ProductSearchViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen: the city's hot words, then suggestions for what is typed, and the word picked. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchActivityTest extends GuestTestSupport {
    /**
     * Adds one listing as JSON to the backend's guest data, which the app reads over its network
     * calls.
     */
    private void listing(long id, int cityId, String title, String district) {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", id);
        listing.addProperty("cityId", cityId);
        listing.addProperty("title", title);
        listing.addProperty("district", district);
        // Listings are stored with only these four fields set.
        backend.guest.addListing(listing);
    }

    @Test
    public void hotWordsThenSuggestionsAndThePickedWordComesBack() throws Exception {
        listing(1, 10, "外滩江景两居", "黄浦区");
        listing(2, 10, "静安寺loft", "静安区");
        listing(3, 10, "南京路公寓", "黄浦区");
        listing(4, 1, "故宫四合院", "东城区");
        // The city id extra limits both hot words and suggestions to city 10, so listing 4 in city
        // 1 never shows.
        Intent intent = new Intent().setClassName(app, ProductSearchActivity.class.getName()).putExtra("key_extra_city_id", 10);
        ProductSearchActivity search = open(ProductSearchActivity.class, intent);
        ProductSearchViewModel words = (ProductSearchViewModel) search.viewModel;
        // Hot words load asynchronously, so the rows are polled. "黄浦区" belongs to listings 1 and 3
        // but is expected only once, giving two rows.
        await(() -> words.adapter.rows.size() == 2);
        assertEquals("黄浦区", words.adapter.rows.get(0).toString());
        assertEquals("静安区", words.adapter.rows.get(1).toString());

        ((EditText) search.findViewById(R.id.et_search)).setText("静安");
        // The hot-word list also had two rows, so the wait also requires the second row to be a
        // suggestion title.
        await(() -> words.adapter.rows.size() == 2 && words.adapter.rows.get(1).toString().equals("静安寺loft"));
        Spanned first = (Spanned) words.adapter.rows.get(0);
        // The span covers [0, 2), the two typed characters at the start of the first suggestion.
        ForegroundColorSpan match = first.getSpans(0, first.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, first.getSpanStart(match));
        assertEquals(2, first.getSpanEnd(match));

        // The list needs a layout pass before it has child views to read and click.
        layOut(search);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        assertEquals("静安寺loft", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        // Picking a word finishes the screen and returns the word, instead of starting a new
        // screen.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("静安寺loft", shadowOf(search).getResultIntent().getStringExtra("key_extra_search_word"));
    }
}
