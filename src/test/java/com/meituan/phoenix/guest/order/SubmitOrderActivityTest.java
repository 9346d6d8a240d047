/*
 * Runs the booking screen against the test backend in three tests. The first goes through the
 * whole flow: the preview's total, the guest count, a coupon picked on the discount screen, the
 * order submitted, and the cashier's result handed back. It then checks the backend's stored
 * order, the coupon list and a refused overlapping stay. The second checks that a total with a
 * fraction is shown in full. The third checks on which thread the date picker's holiday marks are
 * applied.
 */
package com.meituan.phoenix.guest.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.common.calendar.CalendarMonthBuilder;
import com.meituan.android.phoenix.view.calendar.DayModel;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.JourneyService;
import com.meituan.phoenix.guest.journey.model.JourneyListBean;
import com.meituan.phoenix.guest.order.coupon.CouponService;
import com.meituan.phoenix.guest.order.discount.DiscountListActivity;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.status.CheckPayStatusActivity;
import com.meituan.phoenix.guest.order.submit.SubmitOrderActivity;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a stay: the preview's price, guests within the listing's limit, a coupon taken off, the order booked and handed to the cashier. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderActivityTest extends GuestTestSupport {
    @Test
    public void aStayIsPricedDiscountedAndBooked() throws Exception {
        // Prices are per night in hundredths of a yuan: 45000 is ¥450, and the two nights from
        // 06-01 to 06-03 make 90000, shown as ¥900.
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 21);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", "外滩江景两居");
        listing.addProperty("price", 45000);
        listing.addProperty("maxGuestNumber", 3);
        backend.guest.addListing(listing);
        // The code's 10000 takes ¥100 off, so the total becomes 90000 − 10000 = 80000, shown as
        // ¥800.
        backend.guest.addCouponCode("STAY100", "住宿券", 10000, 30);
        HashMap<String, String> code = new HashMap<>();
        code.put("code", "STAY100");
        // The code's info is fetched through the app's own Retrofit before the screen opens, so
        // the coupon is on hand when the discount screen lists its one row.
        PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getCouponInfo(code).toBlocking().first();

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitOrderActivity.start(detail, "2027-06-01", "2027-06-03", 21L, 0L, 0L);
        SubmitOrderActivity booking = open(SubmitOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        TextView total = booking.findViewById(R.id.tv_submit_total);
        // Pricing arrives asynchronously, so the total is polled until it shows the expected text.
        await(() -> "¥900".equals(total.getText().toString()));
        assertTrue(showsText(booking.getWindow().getDecorView(), "外滩江景两居"));
        // After three taps on plus, the count is expected to read 3位房客, which matches the
        // listing's maxGuestNumber of 3.
        for (int i = 0; i < 3; i++) {
            booking.findViewById(R.id.tv_submit_guest_plus).performClick();
        }
        await(() -> "3位房客".equals(((TextView) booking.findViewById(R.id.tv_submit_guests)).getText().toString()));

        booking.findViewById(R.id.tv_submit_discount).performClick();
        // The discount screen is started for a result. Its intent is copied to open the screen,
        // and the original is kept so the result can be delivered against it.
        Intent pick = shadowOf(booking).getNextStartedActivityForResult().intent;
        DiscountListActivity discounts = open(DiscountListActivity.class, new Intent(pick));
        RecyclerView rows = discounts.findViewById(R.id.discount_list);
        // Rows exist only after a layout pass, so each poll lays the screen out before counting.
        await(() -> {
            layOut(discounts);
            return rows.getChildCount() == 1;
        });
        rows.getChildAt(0).performClick();
        // The discount screen's result intent is delivered to the booking screen as the answer to
        // its request.
        shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, shadowOf(discounts).getResultIntent());
        await(() -> "¥800".equals(total.getText().toString()));

        ((EditText) booking.findViewById(R.id.et_submit_guest_name)).setText("林小");
        booking.findViewById(R.id.btn_submit_order).performClick();
        // peek leaves the intent queued, so the get below still returns the cashier intent once
        // the wait ends.
        await(() -> shadowOf(booking).peekNextStartedActivity() != null
                && MTCashierActivity.class.getName().equals(shadowOf(booking).peekNextStartedActivity().getComponent().getClassName()));
        Intent pay = shadowOf(booking).getNextStartedActivity();
        // The cashier gets the order's trade number and pay token; billing answers unpaid, and the cashier's result opens the pay-status check.
        MTCashierActivity cashier = open(MTCashierActivity.class, new Intent(Intent.ACTION_VIEW, pay.getData()));
        // Runs the main looper's pending work so the cashier can finish with its result before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cashier.isFinishing());
        assertEquals(MTCashierActivity.RESULT_FAILED, shadowOf(cashier).getResultIntent().getIntExtra("result", 0));
        // The booking screen stays open until the cashier's result reaches it. Delivering that
        // result closes it and starts the pay-status check.
        assertFalse(booking.isFinishing());
        shadowOf(booking).receiveResult(pay, shadowOf(cashier).getResultCode(), shadowOf(cashier).getResultIntent());
        assertTrue(booking.isFinishing());
        Intent status = shadowOf(booking).getNextStartedActivity();
        assertEquals(CheckPayStatusActivity.class.getName(), status.getComponent().getClassName());
        // The first journey is taken as the order just booked. Its id ties together the status
        // screen's extra, the cashier link and the stored amount.
        JourneyListBean journeys = PhoenixApplication.getInstance().component.getRetrofit().create(JourneyService.class).getJourneyListBean(new HashMap<>()).toBlocking().first();
        assertEquals(status.getLongExtra("order_id", -1), journeys.list.get(0).orderId);
        // the trade number and pay token that the backend issued for this order
        assertEquals("trade-" + journeys.list.get(0).orderId, pay.getData().getQueryParameter("trade_number"));
        assertEquals("pay-" + journeys.list.get(0).orderId, pay.getData().getQueryParameter("pay_token"));
        // 80000 is the two nights' 90000 less the coupon's 10000, the same amount shown as ¥800.
        assertEquals(80000, journeys.list.get(0).orderMoney);
        // An empty valid-coupon list shows that booking used up the coupon.
        assertEquals(0, PhoenixApplication.getInstance().component.getRetrofit().create(CouponService.class).getValidCouponList(new HashMap<>()).toBlocking().first().list.size());
        // the booked nights are taken: a stay that overlaps them is refused
        PhxOrderParam again = new PhxOrderParam();
        again.productId = 21L;
        again.checkinDate = "2027-06-02";
        again.checkoutDate = "2027-06-04";
        // materialize turns the error into a notification, so the refusal is read as a value
        // instead of being thrown by toBlocking. The stay 06-02 to 06-04 overlaps the booked night
        // of 06-02.
        Throwable refused = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(again).materialize().toBlocking().first().getThrowable();
        assertEquals("所选日期已被预订", ApiExceptionParser.parse(refused).message);
    }

    @Test
    public void aPriceInJiaoIsShownInFull() throws Exception {
        JsonObject listing = new JsonObject();
        listing.addProperty("productId", 22);
        listing.addProperty("cityId", 10);
        listing.addProperty("title", "静安寺loft");
        // 45025 per night gives 90050 for two nights, and the total keeps the fraction as ¥900.5.
        listing.addProperty("price", 45025);
        backend.guest.addListing(listing);

        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        SubmitOrderActivity.start(detail, "2027-06-01", "2027-06-03", 22L, 0L, 0L);
        SubmitOrderActivity booking = open(SubmitOrderActivity.class, shadowOf(detail).getNextStartedActivity());
        TextView total = booking.findViewById(R.id.tv_submit_total);
        await(() -> "¥900.5".equals(total.getText().toString()));
    }

    /** The date picker's days get their holiday marks on the main thread, where the calendar reads them, not on the thread that fetched them. */
    @Test
    public void theDatePickersHolidaysAreMarkedOnTheMainThread() throws Exception {
        // A single-thread executor backs the IO scheduler, so shutting it down and awaiting
        // termination waits for every IO task to finish.
        ExecutorService io = Executors.newSingleThreadExecutor();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io));
        try {
            TreeMap<String, ? extends DayModel> october = CalendarMonthBuilder.buildMonthCalendar(app, "202710", TimeZone.getDefault());
            // Once the executor has terminated, the fetch is over. Yet the day is still unmarked,
            // because the marking was posted to the main looper.
            io.shutdown();
            assertTrue(io.awaitTermination(10, TimeUnit.SECONDS));
            assertFalse(october.get("20271001").isSelected());
            // Draining the main looper runs the posted marking, which sets the day's selected flag
            // and its holiday name.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(october.get("20271001").isSelected());
            assertEquals("国庆节", october.get("20271001").getHolidayName());
        } finally {
            // Resetting the hooks keeps the custom IO scheduler out of other tests.
            RxJavaHooks.reset();
        }
    }
}
