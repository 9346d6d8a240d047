/*
 * Drives MTCashierActivity from a launch URI through its routing answer to the cashier it picks.
 * ROUTE chooses a preposed cashier product. openCashier optionally queues a single answer, checks
 * that the activity resolves and sets it up; idling the looper afterwards lets the route and pay
 * requests answer. The first test queues the route plus a payment URL whose url field is Base64
 * JSON carrying a guide request number, then checks the chosen cashier, the number handed to
 * ThirdPayImpl and the failed result. The others feed NativePrePosedMTCashierAdapter a failure
 * whose extra is not JSON, an unknown decision type, and no answer at all.
 */
package com.meituan.android.cashier.mtpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.bean.CashierRouterInfo;
import com.meituan.android.cashier.model.bean.MTPaymentURL;
import com.meituan.android.paybase.moduleinterface.payment.PayFailInfo;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NativePrePosedCashierTest {
    /**
     * The product type "preposed-mtcashier" is what the status string later contains;
     * next_req_params is itself a JSON string, hence the escaped quotes.
     */
    private static final String ROUTE = "{\"decision_type\":\"cashierProduct\",\"product_info\":{\"type\":\"preposed-mtcashier\","
            + "\"path\":\"/cashier/gohellopay\",\"next_req_params\":\"{\\\"scene\\\":\\\"1\\\"}\"}}";

    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    private static MTCashierActivity openCashier(Object route) {
        // A null route queues nothing, leaving in place whatever setAnswers queued, or no answer
        // at all after tearDown.
        if (route != null) {
            PayRetrofit.setAnswer(route);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCashierActivity.class)
                .setData(Uri.parse("meituanpayment://cashier/launch?trade_number=t1&pay_token=token&merchant_no=m1"));
        assertEquals(MTCashierActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        return Robolectric.buildActivity(MTCashierActivity.class, intent).setup().get();
    }

    @Test
    public void theRoutedPrePosedCashierGoesToTheMeituanPayWhoseUnpaidAnswerEndsTheCashier() {
        // NO_WRAP keeps the encoded text on one line so it can sit inside the JSON string value
        // below.
        String request = Base64.encodeToString("{\"guide_request_no\":\"g7\"}".getBytes(), Base64.NO_WRAP);
        // Queued as two answers, the router info first and then the payment URL carrying the
        // encoded request.
        PayRetrofit.setAnswers(new Gson().fromJson(ROUTE, CashierRouterInfo.class),
                new Gson().fromJson("{\"url\":\"" + request + "\",\"pay_type\":\"quickbank\"}", MTPaymentURL.class));
        MTCashierActivity activity = openCashier(null);
        ShadowLooper.idleMainLooper();
        // The routed product is kept as the current cashier under the underscore name
        // preposed_mtcashier.
        assertEquals("preposed_mtcashier", activity.currentCashier);

        // The pay channel stand-in pays nothing: the cashier hands over, and with no other cashier
        // for the order the page ends as failed.
        assertEquals("g7", ThirdPayImpl.guideRequestNo);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The activity itself ends with RESULT_OK; the failure is carried as RESULT_FAILED in the
        // intent's result extra.
        assertEquals(MTCashierActivity.RESULT_FAILED, shadowOf(activity).getResultIntent().getIntExtra("result", 0));
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("status").contains("preposed-mtcashier"));
    }

    @Test
    public void aMeituanPayFailureWhoseExtraIsNotJsonStillHandsTheCashierOver() {
        MTCashierActivity activity = openCashier(null);
        ShadowLooper.idleMainLooper();
        // The Meituan channel fails with an extra that is not JSON: the cashier still hands over.
        NativePrePosedMTCashierAdapter adapter = new NativePrePosedMTCashierAdapter();
        // The adapter is wired to the already open activity by hand, bypassing the routing step.
        adapter.activity = activity;
        PayFailInfo failInfo = new PayFailInfo();
        failInfo.extra = "not json";
        // Payment type, a status of 0 and the fail info; the status extra still names the preposed
        // cashier.
        adapter.onGotPayResult("quickbank", 0, failInfo);

        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("status").contains("preposed-mtcashier"));
    }

    @Test
    public void anOrderNoCashierTakesOrAFailedRouteEndsTheCashierAsFailed() {
        // A decision type no cashier handles ends the page as failed.
        MTCashierActivity activity = openCashier(new Gson().fromJson("{\"decision_type\":\"other\"}", CashierRouterInfo.class));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(MTCashierActivity.RESULT_FAILED, shadowOf(activity).getResultIntent().getIntExtra("result", 0));

        // With nothing queued the route request fails, and its status extra is
        // PayRetrofit.UNAVAILABLE.
        PayRetrofit.setAnswer(null);
        MTCashierActivity failed = openCashier(null);
        ShadowLooper.idleMainLooper();
        assertTrue(failed.isFinishing());
        assertEquals(PayRetrofit.UNAVAILABLE, shadowOf(failed).getResultIntent().getStringExtra("status"));
    }
}
