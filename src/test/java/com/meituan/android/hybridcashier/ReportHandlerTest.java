/*
 * Drives ReportHandler the way the web container would. run gives a fresh handler a bridge call
 * named hybridcashier.report with the given JSON arguments and callback id cb1, plus a host backed
 * by a real WebViewActivity, and then collects its replies. Three report types are covered:
 * hybridAnalyse, which is expected to store the extra block as the hybrid_cashier tag and log the
 * event; metrics, whose create and report calls share the identifier pay; and an unknown type,
 * which answers with a failure.
 */
package com.meituan.android.hybridcashier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportHandlerTest {

    /**
     * Returns every reply the handler sent through jsResponseCallback, in order, each as the
     * callback id, a space and the result JSON.
     */
    private static List<String> run(final Activity page, String args) {
        final List<String> replies = new ArrayList<>();
        ReportHandler handler = new ReportHandler();
        handler.setJsBean(new JsBean("hybridcashier.report", args, "cb1"));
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
        // The bean and the host are both set before exec runs.
        handler.exec();
        return replies;
    }

    @Test
    public void aPageReportsItsEventsStepsAndHybridStateAndAnUnknownKindFails() {
        Activity page = Robolectric.buildActivity(WebViewActivity.class).create().get();

        // val carries a JSON object as a string, so it is escaped twice here; the log check below
        // expects it parsed into {order=o7}.
        run(page, "{\"reportType\":\"hybridAnalyse\",\"params\":{\"\":\"b_pay_click\",\"val\":\"{\\\"order\\\":\\\"o7\\\"}\"},"
                + "\"extra\":{\"hybridStatus\":\"offline\"}}");
        // The extra object is expected to become the hybrid_cashier tag unchanged.
        assertEquals("{\"hybridStatus\":\"offline\"}", TagManager.getInstance().getTags().get("hybrid_cashier").toString());
        assertTrue(ShadowLog.getLogsForTag("Statistics").toString().contains("b_pay_click null {order=o7}"));

        // metrics_create and then metrics_report under the same identifier pay; the log is
        // expected to hold one record for pay that has both the open and the paid step.
        run(page, "{\"reportType\":\"metrics\",\"params\":{\"method\":\"metrics_create\",\"identifier\":\"pay\",\"step\":\"open\"}}");
        run(page, "{\"reportType\":\"metrics\",\"params\":{\"method\":\"metrics_report\",\"identifier\":\"pay\",\"step\":\"paid\"}}");
        String metrics = ShadowLog.getLogsForTag("MetricsReporter").toString();
        // The log text is passed as the assertion message, so a failure shows what was logged.
        assertTrue(metrics, metrics.contains("pay {open=") && metrics.contains("paid="));

        // An unknown reportType is expected to answer fail with errorCode 11, and this is the only
        // call here whose reply is checked.
        assertEquals("[cb1 {\"status\":\"fail\",\"errorCode\":11,\"errorMsg\":\"\"}]", run(page, "{\"reportType\":\"other\"}").toString());
    }
}
