/*
 * Tests the coupon list, the code exchange screen, the invalid coupon list, the discount picker
 * and two text-only screens against the local backend. The exchange helper uses the list's menu,
 * runs the exchange screen by hand and, when that screen finishes, passes its result back to the
 * list with receiveResult. Each code is first registered on the backend with a title, an amount
 * and a final number. That number is 30 for the coupons that stay usable and 0 for the one later
 * listed as expired.
 */
package com.meituan.phoenix.guest.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.bonus.BonusActivity;
import com.meituan.phoenix.guest.order.coupon.CouponListActivity;
import com.meituan.phoenix.guest.order.coupon.InvalidCouponListActivity;
import com.meituan.phoenix.guest.order.discount.DiscountListActivity;
import com.meituan.phoenix.guest.order.discount.bean.DiscountListItemBean;
import com.meituan.phoenix.guest.order.person.BookingOrderPersonActivity;
import com.meituan.phoenix.guest.order.submit.coupon.CouponExchangeActivity;
import com.meituan.phoenix.guest.order.submit.model.DiscountInfo;
import com.meituan.phoenix.guest.order.submit.model.OrderPreviewInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guest's coupons and discounts: exchanged on the backend stand-in, listed, picked for an order. */
@RunWith(RobolectricTestRunner.class)
public class CouponScreensTest extends GuestTestSupport {
    /**
     * Returns the exchange screen's binding, so a caller can read the error text after a refused
     * code.
     */
    private com.meituan.phoenix.guest.databinding.ActivityCouponExchangeBinding exchange(CouponListActivity list, String code) throws Exception {
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_coupon));
        // The list starts the exchange screen for a result. Its intent is kept so that the result
        // can be delivered against the same request.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        // The screen is built straight from the recorded intent, without a manifest lookup.
        CouponExchangeActivity screen = Robolectric.buildActivity(CouponExchangeActivity.class, intent).setup().get();
        com.meituan.phoenix.guest.databinding.ActivityCouponExchangeBinding binding = binding(screen);
        binding.codeEdit.setText(code);
        binding.exchangeButton.performClick();
        // The wait ends on success, when the screen finishes, or on refusal, when an error text
        // appears.
        await(() -> screen.isFinishing() || binding.errorView.getText().length() > 0);
        if (screen.isFinishing()) {
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // Only a finished screen's result is passed back. On refusal the list receives
            // nothing.
            shadowOf(list).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        }
        return binding;
    }

    private static com.meituan.phoenix.guest.databinding.ActivityCouponExchangeBinding binding(CouponExchangeActivity screen) throws Exception {
        // The binding is a private field, read by reflection. If the field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field field = CouponExchangeActivity.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (com.meituan.phoenix.guest.databinding.ActivityCouponExchangeBinding) field.get(screen);
    }

    @Test
    public void anExchangedCodeIsListedAndAUsedOneIsRefused() throws Exception {
        backend.guest.addCouponCode("WELCOME50", "新人立减券", 5000, 30);
        CouponListActivity list = open(CouponListActivity.class);
        // Waiting for the empty text makes sure the first load has finished before the exchange
        // adds a coupon.
        await(() -> showsText(list.getWindow().getDecorView(), list.getString(R.string.phx_coupon_empty)));

        exchange(list, "WELCOME50");
        await(() -> showsText(list.getWindow().getDecorView(), "新人立减券"));
        layOut(list);
        assertTrue(showsText(list.getWindow().getDecorView(), "可使用"));

        // Exchanging the same code a second time is expected to be refused, so each code works
        // only once.
        com.meituan.phoenix.guest.databinding.ActivityCouponExchangeBinding again = exchange(list, "WELCOME50");
        assertEquals("兑换码无效或已使用", again.errorView.getText().toString());
    }

    @Test
    public void anExpiredCouponIsListedAmongTheInvalidOnes() throws Exception {
        // With 0 as its final number, this coupon is listed as expired right after the exchange.
        backend.guest.addCouponCode("LASTDAY", "限时券", 2000, 0);
        CouponListActivity list = open(CouponListActivity.class);
        exchange(list, "LASTDAY");
        // The invalid-coupons link starts a separate screen, which is opened here from the intent
        // it recorded.
        list.findViewById(R.id.tv_invalid_coupon).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(InvalidCouponListActivity.class.getName(), intent.getComponent().getClassName());
        InvalidCouponListActivity invalid = open(InvalidCouponListActivity.class, intent);
        await(() -> {
            layOut(invalid);
            return showsText(invalid.getWindow().getDecorView(), "限时券");
        });
        assertTrue(showsText(invalid.getWindow().getDecorView(), "已过期"));
    }

    @Test
    public void aCouponIsPickedAsTheOrdersDiscount() throws Exception {
        backend.guest.addCouponCode("STAY100", "住宿券", 10000, 30);
        exchange(open(CouponListActivity.class), "STAY100");
        OrderPreviewInfoBean preview = new OrderPreviewInfoBean();
        // Dates are given as yyyyMMdd integers.
        preview.checkinDate = 20270101;
        preview.checkoutDate = 20270103;
        Activity booking = Robolectric.buildActivity(Activity.class).setup().get();
        // The coupon discount type decides which title the picker shows, and that title is checked
        // below.
        DiscountListActivity.start(booking, preview, 7L, 8L, 1, 1, DiscountInfo.DISCOUNT_TYPE_COUPON, 3);
        Intent intent = shadowOf(booking).getNextStartedActivityForResult().intent;
        DiscountListActivity discounts = open(DiscountListActivity.class, intent);
        assertTrue(showsText(discounts.getWindow().getDecorView(), discounts.getString(R.string.phx_discount_title_coupon)));
        await(() -> {
            layOut(discounts);
            return showsText(discounts.getWindow().getDecorView(), "住宿券");
        });
        android.support.v7.widget.RecyclerView rows = discounts.findViewById(R.id.discount_list);
        // The only exchanged coupon is the first row, and clicking it picks it and closes the
        // picker.
        rows.getChildAt(0).performClick();
        assertTrue(discounts.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(discounts).getResultCode());
        DiscountListItemBean picked = (DiscountListItemBean) shadowOf(discounts).getResultIntent().getSerializableExtra("discount_info");
        // discount is a boxed Integer, so the expected value is boxed too. 10000 is the amount
        // registered for STAY100.
        assertEquals(Integer.valueOf(10000), picked.discount);
    }

    @Test
    public void theBonusAndGuestNoteScreensShowTheirTextAndLeaveByTheUpArrow() {
        BonusActivity bonus = open(BonusActivity.class);
        assertTrue(showsText(bonus.getWindow().getDecorView(), bonus.getString(R.string.phx_bonus_desc)));
        // android.R.id.home is the id of the toolbar's up arrow, and selecting it finishes the
        // bonus screen.
        bonus.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(bonus.isFinishing());
        BookingOrderPersonActivity person = open(BookingOrderPersonActivity.class);
        assertTrue(showsText(person.getWindow().getDecorView(), person.getString(R.string.phx_booking_person_desc)));
        // The guest note screen is only checked for staying open after setup with its toolbar
        // visible. No up-arrow press is sent to it.
        assertFalse(person.isFinishing());
        assertEquals(View.VISIBLE, person.findViewById(com.meituan.android.phoenix.atom.IdRes.toolbar).getVisibility());
    }
}
