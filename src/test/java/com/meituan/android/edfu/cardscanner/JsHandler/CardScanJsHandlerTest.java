/*
 * Runs the card scan handler against a minimal JS host that returns the given activity and parses
 * each callback result into answers. Four calls cover a missing page, a missing card type, and two
 * well-formed requests. The test expects exactly one answer per call, with error codes 1000, 1001,
 * then 1002 twice.
 */
package com.meituan.android.edfu.cardscanner.JsHandler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A page's card scan request: refused without a page or card type, else handed to the scanner. */
@RunWith(RobolectricTestRunner.class)
public class CardScanJsHandlerTest {
    private final List<JSONObject> answers = new ArrayList<>();

    /**
     * Builds a fresh handler for each call, so only the shared answers list carries results from
     * one request to the test.
     */
    private void call(final Activity page, String args) {
        CardScanJsHandler handler = new CardScanJsHandler();
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return page;
            }

            public Context getContext() {
                return page;
            }

            // Activity starts through the host do nothing here.
            public void startActivity(Intent intent) {
            }

            public void jsResponseCallback(String callbackId, String result) {
                try {
                    answers.add(new JSONObject(result));
                } catch (Exception e) {
                    // A result that is not JSON fails the test at once instead of being dropped.
                    throw new AssertionError(e);
                }
            }
        });
        // The request is the method name, the argument JSON and callback id 1.
        handler.setJsBean(new JsBean("cardScan", args, "1"));
        handler.exec();
    }

    @Test
    public void answersEachRequestOnce() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        call(null, "{\"cardType\":1}");
        call(page, "{}");
        call(page, "{\"cardType\":1}");
        call(page, "{\"appID\":\"hotel\",\"cardType\":2}");
        // Four calls and four answers: no request may answer twice or stay silent.
        assertEquals(4, answers.size());
        assertEquals(1000, answers.get(0).getInt("errorCode"));
        assertEquals(1001, answers.get(1).getInt("errorCode"));
        // The camera is a device that is not driven here: a started scan ends in its error.
        for (int i = 2; i < 4; i++) {
            assertEquals(1002, answers.get(i).getInt("errorCode"));
            assertEquals("fail", answers.get(i).getString("status"));
        }
    }
}
