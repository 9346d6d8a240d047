/*
 * Books one stay in setup and starts the payment status screen from a plain caller activity, with
 * the IO scheduler replaced so that requests run at once. One test leaves the payment unsettled,
 * sees the waiting view, settles it as paid and refreshes, then follows the success screen to the
 * journey page. The other test settles the payment as failed before the check and expects the
 * failure screen with its cause. JUnit runs the base class's setup before this class's @Before
 * methods.
 */
package com.meituan.phoenix.guest.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.status.CheckPayStatusActivity;
import com.meituan.phoenix.guest.order.status.fail.PayOrderFailActivity;
import com.meituan.phoenix.guest.order.status.model.PhxPayStatus;
import com.meituan.phoenix.guest.order.status.success.PayOrderSuccessActivity;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After paying, the status check waits for the payment, then leads to the success or the failure screen. */
@RunWith(RobolectricTestRunner.class)
public class CheckPayStatusActivityTest extends GuestTestSupport {
    /**
     * Set by bookAStay before each test, and read by check and by both tests.
     */
    private long orderId;
    private Activity booking;

    /**
     * The screen takes its answers on the request's thread (its observable has no main-thread step),
     * so the requests run on the thread that sends them, as the main thread's work does: nothing races.
     */
    @Before
    public void requestsOnTheSendingThread() {
        // Every IO scheduler is replaced by Schedulers.immediate, which runs the work straight
        // away on the calling thread.
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> rx.schedulers.Schedulers.immediate());
        // The app is recreated after the hook is set, so whatever onCreate gets from
        // Schedulers.io() is the immediate scheduler.
        PhoenixAtom.instance = null;
        app.onCreate();
    }

    @After
    public void schedulersAsTheyWere() {
        // reset removes every hook, so later test classes get the real schedulers back.
        rx.plugins.RxJavaHooks.reset();
    }

    @Before
    public void bookAStay() {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 9);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", "静安寺loft");
        listing.addProperty("price", 60000);
        backend.guest.addListing(listing);
        PhxOrderParam param = new PhxOrderParam();
        param.productId = 9L;
        param.checkinDate = "2027-03-01";
        param.checkoutDate = "2027-03-03";
        // The order is created on the backend and its id kept before any screen opens.
        orderId = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first().orderId;
        // A plain, empty activity acts as the caller, so the intents sent by start can be read
        // from its shadow.
        booking = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Starts the screen through start, opens it by way of the manifest, and waits until either the
     * waiting view shows or the screen finishes. It returns in either state, so each test asserts
     * which one it reached.
     */
    private CheckPayStatusActivity check() throws Exception {
        CheckPayStatusActivity.start(booking, orderId);
        CheckPayStatusActivity check = open(CheckPayStatusActivity.class, shadowOf(booking).getNextStartedActivity());
        await(() -> check.findViewById(R.id.activity_pay_status).getVisibility() == View.VISIBLE || check.isFinishing());
        return check;
    }

    @Test
    public void aPaymentNotYetSettledWaitsAndOncePaidLeadsToTheSuccessScreen() throws Exception {
        CheckPayStatusActivity check = check();
        assertEquals(View.VISIBLE, check.findViewById(R.id.activity_pay_status).getVisibility());

        // This marks the payment as successful with no cause. The refresh tap then makes the
        // screen query the status again.
        backend.guest.settlePayment(orderId, true, null);
        check.findViewById(R.id.tv_refresh).performClick();
        await(check::isFinishing);
        Intent success = shadowOf(check).getNextStartedActivity();
        assertEquals(PayOrderSuccessActivity.class.getName(), success.getComponent().getClassName());

        PayOrderSuccessActivity paid = open(PayOrderSuccessActivity.class, success);
        await(() -> {
            layOut(paid);
            return showsText(paid.getWindow().getDecorView(), "静安寺loft");
        });
        // Two nights is the gap between the booked check-in and check-out dates.
        assertTrue(showsText(paid.getWindow().getDecorView(), "2027-03-01 至 2027-03-03 · 共2晚"));
        paid.findViewById(R.id.tv_view_order).performClick();
        Intent journey = shadowOf(paid).getNextStartedActivity();
        assertEquals(JourneyDetailActivity.class.getName(), journey.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison with the real id.
        assertEquals(orderId, journey.getLongExtra("key_extra_order_id", -1));
    }

    @Test
    public void aFailedPaymentLeadsToTheFailureScreenWithItsCause() throws Exception {
        // Because the payment is settled before the check, the first query already sees the
        // failure, and the screen finishes without showing the waiting view.
        backend.guest.settlePayment(orderId, false, "支付超时");
        CheckPayStatusActivity check = check();
        assertTrue(check.isFinishing());
        Intent fail = shadowOf(check).getNextStartedActivity();
        assertEquals(PayOrderFailActivity.class.getName(), fail.getComponent().getClassName());
        // The failure cause reaches the next screen inside the PhxPayStatus extra.
        assertEquals("支付超时", ((PhxPayStatus) fail.getSerializableExtra("pay_status")).cause);
    }
}
