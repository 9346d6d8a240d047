/*
 * Drives LivenessDetectionHandler through a full round trip. exec turns the JsBean's JSON
 * arguments into a deep link started for a result, and onActivityResult turns the returned result
 * extra into a callback reply. The hand-written JsHost records each reply as callback id plus
 * payload, so one string check covers both.
 */
package com.meituan.android.paybase.webview.jshandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivenessDetectionHandlerTest {

    @Test
    public void detectionStartsTheLivenessPageAndRepliesItsFaceId() {
        Activity page = Robolectric.buildActivity(WebViewActivity.class).create().get();
        List<String> replies = new ArrayList<>();
        LivenessDetectionHandler handler = new LivenessDetectionHandler();
        handler.setJsBean(new JsBean("pay.livenessDetection", "{\"bizSource\":\"wallet\",\"customerID\":\"c1\"}", "cb1"));
        handler.setJsHost(new JsHost() {
            public Activity getActivity() {
                return page;
            }

            public Context getContext() {
                return page;
            }

            public void startActivity(Intent intent) {
                page.startActivity(intent);
            }

            public void jsResponseCallback(String callbackId, String result) {
                replies.add(callbackId + " " + result);
            }
        });

        handler.exec();
        Intent started = shadowOf(page).getNextStartedActivityForResult().intent;
        // The bizSource and customerID arguments become query parameters of the liveness link, in
        // the same order as in the JSON.
        assertEquals("meituanpayment://liveness/detection?bizSource=wallet&customerID=c1", started.getDataString());

        // Request code 100 is passed back as the code the handler started with. The result extra
        // is a JSON string whose faceID f9 must reach the reply.
        handler.onActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"status\":\"success\",\"faceID\":\"f9\"}"));
        // The reply nests the faceID object as an escaped JSON string under data, beside a
        // top-level status of success, and is sent to callback id cb1.
        assertEquals("[cb1 {\"data\":\"{\\\"faceID\\\":\\\"f9\\\"}\",\"status\":\"success\"}]", replies.toString());
    }
}
