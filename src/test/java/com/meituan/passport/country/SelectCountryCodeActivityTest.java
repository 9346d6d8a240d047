/*
 * Starts the country code screen twice under Robolectric. Started plain, the list fragment in the
 * activity container must hold 14 rows. Started with a "mark" extra of "852", the container must
 * hold a CountrySearchFragment with exactly one row. Clicking that row must finish the search
 * screen with RESULT_OK and a result intent carrying the code and the country name.
 */
package com.meituan.passport.country;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.meituan.passport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The country code screen: the full list, or the countries that match a search, and a pick. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryCodeActivityTest {
    @Test
    public void searchesAndHandsBackThePickedCode() {
        // An explicit component intent, so both launches start the same activity; the second
        // launch copies it and only adds the extra.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), SelectCountryCodeActivity.class.getName());
        SelectCountryCodeActivity all = Robolectric.buildActivity(SelectCountryCodeActivity.class, intent).setup().get();
        CountryCodeFragment list = (CountryCodeFragment) all.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        // 14 is the row count the adapter reports when no search term is given.
        assertEquals(14, list.listView.getAdapter().getCount());

        SelectCountryCodeActivity search = Robolectric.buildActivity(SelectCountryCodeActivity.class,
                new Intent(intent).putExtra("mark", "852")).setup().get();
        CountryCodeFragment found = (CountryCodeFragment) search.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        assertEquals(CountrySearchFragment.class, found.getClass());
        ListView rows = found.listView;
        assertEquals(1, rows.getAdapter().getCount());
        // performItemClick with a null view and id 0 still reaches the list's item click listener
        // for position 0, the single match.
        rows.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("852", shadowOf(search).getResultIntent().getStringExtra("country_code"));
        assertEquals("Hong Kong", shadowOf(search).getResultIntent().getStringExtra("country_name"));
    }
}
