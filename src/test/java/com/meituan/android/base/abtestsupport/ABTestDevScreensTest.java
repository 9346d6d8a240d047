/*
 * Drives the two A/B test developer activities under Robolectric through their real layouts and
 * checks what they store and show. The config test passes a list of tests in the intent and picks
 * a strategy through a row's spinner. It then checks the stored dev config, the row text, the
 * switch flag and the value the manager returns, including after the activity pauses and stops.
 * The cache test writes a JSON cache file at a fixed path under the app's files directory and asks
 * for a strategy before and after loading it, idling the main looper so the load finishes before
 * the list is read.
 */
package com.meituan.android.base.abtestsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meituan.android.base.abtestsupport.mode.ABTestBean;
import com.sankuai.meituan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/** The A/B test dev screens: overriding a test's strategy, and reading the device's cache file. */
@RunWith(RobolectricTestRunner.class)
public class ABTestDevScreensTest {
    /**
     * Robolectric's application context, shared by the intents, AbTestPrefs and the manager
     * factory, so what one screen saves the assertions read back from the same prefs.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh row view from the adapter with no view to recycle, so each call reflects the
     * adapter's current data; the second lookup of row 0 after a selection relies on this to see
     * the updated strategy text.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void configScreenSavesAPickedStrategyAndTheSwitch() {
        ArrayList<ABTestBean> tests = new ArrayList<>();
        tests.add(new ABTestBean("ab_pay", "Pay page", new String[]{"a", "b"}));
        // A test with an empty values array; the row count of 1 asserted below shows the screen
        // lists only the test that has values to choose from.
        tests.add(new ABTestBean("ab_empty", "No values", new String[0]));
        Intent intent = new Intent().setClassName(app, ABTestDevConfigActivity.class.getName())
                .putExtra("client_abtest_pref", tests);
        // Resolving the explicit intent through the package manager checks that the activity is
        // declared in the manifest before Robolectric builds it.
        assertEquals(ABTestDevConfigActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ActivityController<ABTestDevConfigActivity> controller =
                Robolectric.buildActivity(ABTestDevConfigActivity.class, intent).setup();
        ABTestDevConfigActivity page = controller.get();
        ListView list = page.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("ab_pay", ((TextView) row.findViewById(R.id.abtest_name)).getText().toString());
        Spinner spinner = row.findViewById(R.id.abtest_spinner);
        spinner.setSelection(1);
        // Calls the listener directly with position 1 so the save happens within the test;
        // position 1 in {"a", "b"} is "b", the value expected in the stored dev config.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        assertEquals("b", AbTestPrefs.getDevConfig(app).get("ab_pay"));
        assertEquals("Current strategy: b", ((TextView) row(list, 0).findViewById(R.id.abtest_strategy)).getText().toString());

        // Clicking the toggle turns the dev switch on, stored as 1; with it on, the manager
        // answers with the overridden strategy "b" for ab_pay.
        page.findViewById(R.id.toggle_button).performClick();
        assertEquals(1, AbTestPrefs.getSwitcher(app));
        assertEquals("b", ABTestManagerFactory.getInstance(app).getAbTestStrategy("ab_pay"));
        // Pausing and stopping must not drop or rewrite the saved override, so the dev config
        // still holds "b" afterwards.
        controller.pause().stop();
        assertEquals("b", AbTestPrefs.getDevConfig(app).get("ab_pay"));
    }

    @Test
    public void cacheScreenLoadsTheCacheFileAndFindsAStrategy() throws Exception {
        // The cache screen reads this fixed relative path under getFilesDir(); the parent folders
        // are created first because Files.write does not create missing directories.
        File cache = new File(app.getFilesDir(), "base/abtestv2/ABTestImpl/parall/abtest_client_parall");
        cache.getParentFile().mkdirs();
        // One entry keyed ab_home whose strategyKey "new" is the value the lookup returns once
        // loaded, and whose layerKey appears in the row content.
        Files.write(cache.toPath(), ("{\"ab_home\":{\"key\":\"ab_home\",\"bucket\":\"3\",\"strategyKey\":\"new\","
                + "\"layerKey\":\"L1\",\"flowKey\":\"F1\"}}").getBytes(StandardCharsets.UTF_8));
        ABTestDevCacheActivity page = Robolectric.buildActivity(ABTestDevCacheActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.ab_abkey_edittext)).setText("ab_home");
        // Before the cache is loaded the lookup finds nothing, so the result text ends in "null".
        page.findViewById(R.id.ab_get_strategy_button).performClick();
        assertTrue(((TextView) page.findViewById(R.id.ab_strategy_textview)).getText().toString().endsWith("null"));

        page.findViewById(R.id.ab_load_cache_button).performClick();
        // The load completes on the main looper, so it is idled before the list adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = page.findViewById(R.id.ab_cache_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("ab_home", ((TextView) row.findViewById(R.id.ab_cache_key)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.ab_cache_content)).getText().toString().contains("layerKey: L1"));
        page.findViewById(R.id.ab_get_strategy_button).performClick();
        assertEquals("the key: ab_home\nthe value: new",
                ((TextView) page.findViewById(R.id.ab_strategy_textview)).getText().toString());
    }
}
