/*
 * Three tests drive the search screen, each built from an intent carrying a city and a location.
 * The first stocks a backend, submits the keyword with Enter, and picks a row to check the result
 * handed back. The second types without submitting to get suggestions for 16 matches and checks
 * they page. The third uses no backend and checks that a moving touch leaves the keyboard up.
 */
package com.meituan.sankuai.map.unity.lib.modules.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.R;
import com.meituan.sankuai.map.unity.lib.models.poi.POI;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The place search screen searches the typed words in the city and answers the place picked. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void searchesTheTypedWordsAndAnswersThePickedPlace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        backend.map.addPlace("1", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        backend.map.addPlace("2", "西湖", "龙井路1号", 330100, "杭州市", 30.2460, 120.1500);
        backend.map.addPlace("3", "外滩源", "圆明园路", 310100, "上海市", 31.2430, 121.4880);
        try {
            MapApps.pointAt(app, backend);
            // KEY_IS_START_POINT false sets the screen up for choosing a destination, which the
            // hint checked below reflects.
            Intent intent = new Intent(app, SearchActivity.class)
                    .putExtra(SearchActivity.KEY_SEARCH_CITY, "上海")
                    .putExtra(SearchActivity.KEY_SEARCH_LOCATION, new LatLng(31.23, 121.47))
                    .putExtra(SearchActivity.KEY_IS_START_POINT, false);
            assertTrue(app.getPackageManager().resolveActivity(intent, 0) != null);
            SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            assertEquals("输入终点", screen.keywordET.getHint().toString());

            screen.keywordET.setText("外滩");
            // Only the key-up of Enter is dispatched, and that alone submits the search, as the
            // GET /search check confirms.
            screen.keywordET.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            RecyclerView list = screen.findViewById(R.id.searchResultRecyclerView);
            assertTrue(MapApps.await(() -> screen.poiSearchResultAdapter.getItemCount() == 3));
            assertTrue(backend.requests().contains("GET /search"));
            // RecyclerView creates view holders only during layout, so without measure and layout
            // the lookup below would return null. The 480×1600 size leaves room for every row.
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);

            // the header row comes first, then the two places of the city, then the end row
            RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(2);
            second.itemView.performClick();
            // Picking a row finishes the screen at once, with RESULT_OK and the chosen POI.
            assertTrue(screen.isFinishing());
            Intent answer = shadowOf(screen).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            POI picked = answer.getParcelableExtra(SearchActivity.KEY_RESULT_POI);
            assertEquals("外滩源", picked.getName());
            // 外滩源 lies in 上海市, the searched city, so the same-city flag is true.
            assertTrue(answer.getBooleanExtra(SearchActivity.KEY_RESULT_ISSAMECITY, false));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void suggestionsOfMoreThanAPageOfPlacesOfferTheNextPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        // Sixteen matching places, all at one point, are more than the first page of suggestions
        // holds.
        for (int i = 1; i <= 16; i++) {
            backend.map.addPlace("" + i, "外滩" + i, "中山东一路" + i + "号", 310100, "上海市", 31.24, 121.49);
        }
        try {
            MapApps.pointAt(app, backend);
            Intent intent = new Intent(app, SearchActivity.class)
                    .putExtra(SearchActivity.KEY_SEARCH_CITY, "上海")
                    .putExtra(SearchActivity.KEY_SEARCH_LOCATION, new LatLng(31.23, 121.47));
            SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

            // The text is set without Enter, so the list comes from GET /tip, not from a search.
            screen.keywordET.setText("外滩");
            assertTrue(MapApps.await(() -> screen.poiSearchResultAdapter.getItemCount() > 1));
            assertTrue(backend.requests().contains("GET /tip"));
            // the first page of the suggestions ends with the loading row, not the end row
            int last = screen.poiSearchResultAdapter.getItemCount() - 1;
            // loadingFooter marks the row standing for the next page still to come.
            assertTrue(screen.poiSearchResultAdapter.getItem(last).loadingFooter);
        } finally {
            backend.stop();
        }
    }

    /**
     * Needs no backend: only focus and keyboard state are asserted.
     */
    @Test
    public void aFingerMovingOverTheScreenKeepsTheKeyboard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SearchActivity.class)
                .putExtra(SearchActivity.KEY_SEARCH_CITY, "上海")
                .putExtra(SearchActivity.KEY_SEARCH_LOCATION, new LatLng(31.23, 121.47));
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        screen.keywordET.requestFocus();
        // Focus is set on the field and on the shadow's current focus, and the keyboard is shown,
        // so all three hold before the touch.
        shadowOf(screen).setCurrentFocus(screen.keywordET);
        InputMethodManager keyboard = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(screen.keywordET, 0);

        // A move event at (10, 10) with down time and event time 0 and no meta state.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(screen.keywordET.hasFocus());
    }
}
