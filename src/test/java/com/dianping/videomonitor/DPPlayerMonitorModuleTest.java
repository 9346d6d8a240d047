/*
 * Checks how the monitor module hands out the current play id. Reading it before and after a page
 * pause gives the same id, while a user play replaces it, and that play's timestamp is then
 * returned with it. Results pile up in order in the handler's list. Indices 0, 1 and 2 therefore
 * hold the three getUserPlayParams replies, which only holds if the pause and user-play calls
 * report nothing through the handler.
 */
package com.dianping.videomonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dianping.picassocontroller.bridge.StatusHandler;
import com.dianping.picassocontroller.vc.PicassoVCHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Picasso pages' player monitor: a user's play starts a new play id, which pages then ask for. */
@RunWith(RobolectricTestRunner.class)
public class DPPlayerMonitorModuleTest {
    @Test
    public void aUserPlayStartsTheIdAndTimeThatPagesAreGiven() throws Exception {
        List<JSONObject> results = new ArrayList<>();
        StatusHandler handler = results::add;
        DPPlayerMonitorModule module = new DPPlayerMonitorModule();
        PicassoVCHost host = new PicassoVCHost(RuntimeEnvironment.getApplication(), null, null);
        module.getUserPlayParams(host, new JSONObject(), handler);
        // A page pause is expected to keep the current play id, so results 0 and 1 must match.
        module.monitorPagePause(host, new JSONObject().put("timestamp", 7), handler);
        module.getUserPlayParams(host, new JSONObject(), handler);
        assertEquals(results.get(0).getString("playId"), results.get(1).getString("playId"));
        // The user play is given timestamp 42, which the next read of the params is expected to
        // return along with a new id.
        module.monitorUserPlay(host, new JSONObject().put("timestamp", 42).put("cid", "feed"), handler);
        module.getUserPlayParams(host, new JSONObject(), handler);
        assertNotEquals(results.get(0).getString("playId"), results.get(2).getString("playId"));
        assertEquals(42, results.get(2).getLong("timestamp"));
    }
}
