/*
 * Checks the order evaluation screen against a local backend that each test starts before it runs
 * and stops after it. The test creates an order through the order service and opens the evaluation
 * activity with that order's id. It then clicks the five-star control and waits for three things:
 * the server's stored order to hold five stars, the page to show the star and thanks texts, and
 * the rating bar to refuse further clicks.
 */
package com.meituan.android.qcsc.business.order.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.cab.ui.RideApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import standin.BackendServer;

/** The evaluation screen of an order: its fee from the ride server, and the rider's stars sent once. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // Each test gets a fresh server, handed to RideApps.pointAt before any order call is made.
        backend = BackendServer.start();
        RideApps.pointAt(RuntimeEnvironment.getApplication(), backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theRiderRatesTheOrderOnce() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("startName", "我的位置");
        params.put("endName", "人民广场");
        // toBlocking().first() blocks until the service emits the created order, so the id exists
        // before the activity is built with it.
        String orderId = OrderManager.service().createOrder(params).toBlocking().first().orderId;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("extra_order_id", orderId);
        ActivityController<EvaluateActivity> controller = Robolectric.buildActivity(EvaluateActivity.class, intent).setup();
        EvaluateActivity page = controller.get();
        // The page loads its order asynchronously, so the fee text is read only once the order
        // field is set.
        RideApps.await(() -> page.order != null);
        assertEquals("0.00", page.feeText.getText().toString());

        page.findViewById(R.id.lottie5).performClick();
        // The test waits on the server's record, not the page, which shows that the click actually
        // sent the rating.
        RideApps.await(() -> backend.ride.order(orderId).has("star"));
        assertEquals(5, backend.ride.order(orderId).get("star").getAsInt());
        RideApps.await(() -> page.start_text.getText().toString().equals(page.getString(R.string.qcsc_evaluate_stars, 5)));
        assertEquals(page.getString(R.string.qcsc_evaluate_thanks), page.serviceText.getText().toString());
        // allowClick being false after the rating means the stars cannot be sent a second time.
        assertFalse(page.ratingBar.allowClick);
        controller.pause().stop().destroy();
    }
}
