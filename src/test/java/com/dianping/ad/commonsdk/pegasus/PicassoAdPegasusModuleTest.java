/*
 * Checks that PicassoAdPegasusModule.adReport, given an empty request and a page whose bundle
 * cannot be fetched, answers the bridge exactly once and through error.
 */
package com.dianping.ad.commonsdk.pegasus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dianping.picassocontroller.bridge.BridgeCallback;
import com.dianping.picassocontroller.vc.PicassoVCHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicassoAdPegasusModuleTest {
    @Test
    public void injectBaseJsAnswersOneErrorWhenThePegasusBundleCannotBeFetched() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicassoVCHost page = new PicassoVCHost(activity, new View(activity), null);
        final List<String> answers = new ArrayList<>();
        // Records which callback fired, so the test can count the answers and tell success from
        // error.
        BridgeCallback bridge = new BridgeCallback() {
            public void sendResult(JSONObject result) {
                answers.add("result");
            }

            public void success(JSONObject result) {
                answers.add("success");
            }

            public void error(JSONObject data) {
                answers.add("error");
            }
        };
        new PicassoAdPegasusModule().adReport(page, new JSONObject(), bridge);
        // Polls up to 500 times, 20 ms apart (about ten seconds in all), draining the main looper
        // each round because the fetch answers asynchronously. It stops at the first answer.
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(1, answers.size());
        assertEquals("error", answers.get(0));
    }
}
