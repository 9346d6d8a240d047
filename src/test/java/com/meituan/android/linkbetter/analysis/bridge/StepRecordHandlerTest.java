/*
 * call runs a fresh StepRecordHandler with a host that has no activity and uses the application as
 * its context, and adds every reply to answers. The test sends a step with a time, a step without
 * one and an empty argument object. It then reads the shared step recorder relative to its size
 * beforehand, because that recorder is a singleton.
 */
package com.meituan.android.linkbetter.analysis.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.meituan.android.linkbetter.analysis.LinkInstrumentation;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A page's step goes to the step recorder (now when it gives no time), and the page is answered. */
@RunWith(RobolectricTestRunner.class)
public class StepRecordHandlerTest {
    /**
     * Collects replies across calls in send order; each test instance gets a new list.
     */
    private final List<String> answers = new ArrayList<>();

    private void call(String args) {
        StepRecordHandler handler = new StepRecordHandler();
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                // No activity is supplied; the handler gets only the application context.
                return null;
            }

            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            public void startActivity(Intent intent) {
            }

            public void jsResponseCallback(String callbackId, String result) {
                answers.add(result);
            }
        });
        handler.setJsBean(new JsBean("linkbetter.recordStep", args, "7"));
        handler.exec();
    }

    @Test
    public void recordsThePagesStepAndAnswers() throws Exception {
        // The recorder is shared, so the count taken here is the base for every index below.
        int before = LinkInstrumentation.getInstance().getStepRecorder().getSteps().size();
        call("{\"params\":{\"stepName\":\"pay_click\",\"stepTime\":1700000000000}}");
        // Taken before the untimed step, so that step's recorded time can be bounded from below.
        long start = System.currentTimeMillis();
        call("{\"params\":{\"stepName\":\"pay_done\"}}");
        // Empty arguments add no step but still get an answer, which is the third answer checked
        // below.
        call("{}");
        List<Map.Entry<String, Long>> steps = LinkInstrumentation.getInstance().getStepRecorder().getSteps();
        // Two steps from three calls, because the empty call records none.
        assertEquals(before + 2, steps.size());
        assertEquals("pay_click", steps.get(before).getKey());
        assertEquals(1700000000000L, (long) steps.get(before).getValue());
        assertEquals("pay_done", steps.get(before + 1).getKey());
        // A missing stepTime is expected to be filled with the current time in milliseconds, so it
        // is at least start.
        assertTrue(steps.get(before + 1).getValue() >= start);
        assertEquals(3, answers.size());
        assertEquals("success", new JSONObject(answers.get(2)).getString("status"));
    }
}
