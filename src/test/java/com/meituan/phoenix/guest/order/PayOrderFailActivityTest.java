/*
 * Drives the pay-failure screen through one flow: a bare activity launches it with a failed status
 * and an order id, and the launched intent is opened as the screen. The test then checks the shown
 * cause, the journey link and what leaving does. Each check takes the next intent the screen
 * started, so the asserts follow the order in which the screen starts them.
 */
package com.meituan.phoenix.guest.order;

import android.app.Activity;
import android.content.Intent;

import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.journey.detail.JourneyDetailActivity;
import com.meituan.phoenix.guest.order.status.fail.PayOrderFailActivity;
import com.meituan.phoenix.guest.order.status.model.PhxPayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pay-failure screen: the cause, the order's journey on request, the main screen on leaving. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderFailActivityTest extends GuestTestSupport {
    @Test
    public void showsTheCauseOpensTheJourneyAndLeavesToTheMainScreen() throws Exception {
        PhxPayStatus status = new PhxPayStatus();
        status.paymentStatus = 3;
        status.cause = "银行卡余额不足";
        // A bare activity serves as the caller, so the intent that start builds can be taken from
        // its shadow and opened.
        Activity checker = Robolectric.buildActivity(Activity.class).setup().get();
        PayOrderFailActivity.start(checker, status, 80001L);
        PayOrderFailActivity fail = open(PayOrderFailActivity.class, shadowOf(checker).getNextStartedActivity());
        assertTrue(showsText(fail.getWindow().getDecorView(), "银行卡余额不足"));

        // The order id passed to start is the one the journey intent must carry as
        // key_extra_order_id.
        fail.findViewById(R.id.tv_check_order_detail).performClick();
        Intent journey = shadowOf(fail).getNextStartedActivity();
        assertEquals(JourneyDetailActivity.class.getName(), journey.getComponent().getClassName());
        assertEquals(80001L, journey.getLongExtra("key_extra_order_id", -1));

        fail.onBackPressed();
        Intent main = shadowOf(fail).getNextStartedActivity();
        // The main-screen intent is resolved through the package manager, which also works for an
        // intent that names no component; the tab index is read from the intent's data URI.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
        assertEquals("2", main.getData().getQueryParameter("tabIndex"));
        assertTrue(fail.isFinishing());
    }
}
