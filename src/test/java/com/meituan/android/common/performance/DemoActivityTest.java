/*
 * Starts the performance module and walks a demo activity through its whole lifecycle. The
 * loading-time cache must then hold a single entry tagged with the activity's name. That entry's
 * GUI load time must be non-negative and no larger than its total load time. The module is
 * released after each test so the next one starts fresh.
 */
package com.meituan.android.common.performance;

import static org.junit.Assert.assertEquals;

import com.meituan.android.common.performance.cache.CacheManagerFactory;
import com.meituan.android.common.performance.common.Configuration;
import com.meituan.android.common.performance.statistics.Entity;
import com.meituan.android.common.performance.statistics.LoadingTime.LoadingTimeStatistics;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @After
    public void tearDown() {
        PerformanceManager.release();
    }

    @Test
    public void pageLifecycleRecordsOneLoadTime() throws Exception {
        // The switches server is not part of this build: a listener that ignores the fetch keeps
        // the module running, as it does while the fetch is pending.
        Configuration.getInstance().setConfigCallbackListener(new Configuration.ConfigCallbackListener() {
            @Override
            public void onCall(boolean state) {
            }
        });
        PerformanceManager.start(RuntimeEnvironment.getApplication(), "token", "uuid");

        // setup runs create through the visible state; pause, stop and destroy then end the page,
        // so its loading time is recorded.
        Robolectric.buildActivity(DemoActivity.class).setup().pause().stop().destroy();

        List<Entity> data = new ArrayList<>();
        // Looks up the loading-time cache by its class name, then has getAllData fill the list
        // with its entries.
        CacheManagerFactory.getInstance().registerCache(LoadingTimeStatistics.class.getName()).getAllData(data);
        assertEquals(1, data.size());
        JSONObject json = data.get(0).toJson();
        assertEquals("DemoActivity", json.getJSONObject("tags").getString("name"));
        long gui = json.getJSONObject("metrics").getLong("mobile.view.gload");
        long total = json.getJSONObject("metrics").getLong("mobile.view.tload");
        // For example, a GUI load of 120 within a total of 300 passes, while a total of 100
        // against that GUI load fails.
        assertEquals(true, gui >= 0 && total >= gui);
    }
}
