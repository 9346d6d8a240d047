/*
 * Checks a hybrid JS bridge handler found through ServiceLoader. bridge() looks the handler up
 * under a fixed key, gives it a JsBean built from a JSON argument string, and gives it a JsHost
 * backed by a live PayActivity. The test calls exec() twice on the same activity. With
 * request_code 12030 a fragment tagged "addition_verify" must appear; with 12020 the handler must
 * reply once through jsResponseCallback, which the host records in replies.
 */
package com.meituan.android.pay.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paybase.moduleinterface.FinanceJsHandler;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HybridMeituanPayJSHandlerTest {

    /**
     * Collects every result passed to jsResponseCallback by all handlers bridge() makes within one
     * test; JUnit creates a new test instance for each test method, so the list starts empty each
     * time.
     */
    private final List<String> replies = new ArrayList<>();

    /**
     * Each call loads the handler again and gives it fresh args, so one test can issue several
     * requests to the same page.
     */
    private HybridMeituanPayJSHandler bridge(Activity page, String args) {
        List<FinanceJsHandler> found = ServiceLoader.loadInstances(FinanceJsHandler.class, "pay.hybridMtpCashierTransferProcess");
        // get(0) throws on an empty list, and the cast fails with ClassCastException if the first
        // instance under the key is of another type.
        HybridMeituanPayJSHandler handler = (HybridMeituanPayJSHandler) found.get(0);
        // The method name comes from the handler itself, and "cb" is the callback id that the host
        // receives but does not use.
        handler.setJsBean(new JsBean(handler.getMethodName(), args, "cb"));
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

            // Only the result is kept; the callback id is dropped.
            public void jsResponseCallback(String callbackId, String result) {
                replies.add(result);
            }
        });
        return handler;
    }

    @Test
    public void registeredBridgeOffersTheOtherVerifyPageAndAnswersAHybridCashierUnpaid() {
        PayActivity page = Robolectric.buildActivity(PayActivity.class).setup().get();

        bridge(page, "{\"request_code\":12030,\"pay_params\":{\"submit_url\":\"/verify\"},"
                + "\"other_verify_type\":{\"password_error_count\":3,\"verify_type\":\"sms\",\"text\":\"短信验证\"}}").exec();
        // Draining the main looper lets work posted by exec() run before the fragment is looked up
        // by tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("addition_verify"));

        bridge(page, "{\"request_code\":12020,\"hybrid_info\":{\"launch_url\":\"https://pay.example/h\"}}").exec();
        // No looper drain comes before these checks, so the reply must already be recorded when
        // exec() returns.
        assertEquals(1, replies.size());
        assertEquals(true, replies.get(0).contains("unpaid"));
    }
}
