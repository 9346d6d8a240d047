/*
 * Checks the host's order detail screen against a local BackendServer seeded with order 6001. The
 * screen fetches the order by the id in its extra and fills its text fields. The tests wait on the
 * income text before reading the other fields. Reloads are then triggered by broadcasts after the
 * backend's order has been re-added with a different income, and the income text is the signal
 * that a reload happened.
 */
package com.meituan.phoenix.host.order.detail;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.host.order.detail.guest.CheckInPersonActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HostOrderDetailActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedInAsTheHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        // Host 61 is signed in, and its one order is stored under token-61 with an income of
        // 30000.
        HostUserApps.startSignedIn(app, backend, 61L);
        backend.hostUser.addOrder("token-61", order(30000));
    }

    /**
     * Builds the same order each time, except for incomeMoney. It carries a product title, a price
     * block, one listed guest and a guest review, and no host review.
     */
    private static JsonObject order(int income) {
        JsonObject product = new JsonObject();
        product.addProperty("title", "西湖边的小院");
        JsonObject price = new JsonObject();
        price.addProperty("orderMoney", 33000);
        price.addProperty("commission", 3000);
        // The screen shows incomeMoney divided by 100 with two decimals: 30000 becomes ¥300.00,
        // and 32000 becomes ¥320.00. orderMoney and commission are not what that text shows.
        price.addProperty("incomeMoney", income);
        JsonObject guest = new JsonObject();
        guest.addProperty("name", "王小明");
        guest.addProperty("mobile", "13800138000");
        JsonObject guests = new JsonObject();
        guests.add("orderGuestFlatInfoList", new com.google.gson.JsonArray());
        guests.getAsJsonArray("orderGuestFlatInfoList").add(guest);
        JsonObject review = new JsonObject();
        review.addProperty("body", "院子很安静");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", 6001L);
        order.addProperty("productId", 88L);
        order.addProperty("userNickname", "小王");
        order.addProperty("userMobile", "13800138000");
        // The dates are yyyyMMdd integers. The stay line shows them with dashes and adds
        // roomNights as the count of nights.
        order.addProperty("checkinDate", 20261201);
        order.addProperty("checkoutDate", 20261203);
        order.addProperty("roomNights", 2);
        order.addProperty("checkinGuests", 1);
        order.addProperty("userStatus", 42);
        order.addProperty("userStatusMessage", "待房客评价");
        order.add("productAllInfo", product);
        order.add("priceInfo", price);
        order.add("guestDetailListInfo", guests);
        order.add("guestComment", review);
        return order;
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theOrderIsShownWithItsReviewsAndReloadedWhenItsIncomeChanges() throws Exception {
        Intent intent = new Intent().setClassName(app, HostOrderDetailActivity.class.getName()).putExtra("key_extra_order_id", 6001L);
        HostOrderDetailActivity screen = Robolectric.buildActivity(HostOrderDetailActivity.class, intent).setup().get();
        TextView income = screen.findViewById(R.id.tv_income);
        // The text is blank until the backend replies, so the test polls for the income before it
        // checks any other field.
        HostUserApps.await(() -> "¥300.00".equals(income.getText().toString()));
        assertEquals("待房客评价", ((TextView) screen.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("西湖边的小院", ((TextView) screen.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("2026-12-01 至 2026-12-03，共2晚", ((TextView) screen.findViewById(R.id.tv_order_stay)).getText().toString());
        TextView guestReview = screen.findViewById(R.id.tv_guest_review);
        HostUserApps.await(() -> "院子很安静".equals(guestReview.getText().toString()));
        // Only guestComment is set in the order, so the host review view is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_host_review).getVisibility());

        // Tapping the guest count opens CheckInPersonActivity.
        screen.findViewById(R.id.tv_check_in_guests).performClick();
        Intent persons = shadowOf(screen).getNextStartedActivity();
        assertEquals(CheckInPersonActivity.class.getName(), persons.getComponent().getClassName());

        // Order 6001 is added again with income 32000 before the broadcast, so the reload it
        // causes can only show the new value.
        backend.hostUser.addOrder("token-61", order(32000));
        app.sendBroadcast(new Intent("com.zhenguo.income.change.action"));
        HostUserApps.await(() -> "¥320.00".equals(income.getText().toString()));
    }

    @Test
    public void aWebPagesBroadcastWithoutDataIsIgnoredAndOfType6ReloadsTheOrder() throws Exception {
        Intent intent = new Intent().setClassName(app, HostOrderDetailActivity.class.getName()).putExtra("key_extra_order_id", 6001L);
        HostOrderDetailActivity screen = Robolectric.buildActivity(HostOrderDetailActivity.class, intent).setup().get();
        TextView income = screen.findViewById(R.id.tv_income);
        HostUserApps.await(() -> "¥300.00".equals(income.getText().toString()));

        // The first web broadcast carries no "data" extra. The looper is idled so that it is
        // handled before the backend changes; the later ¥320.00 can then come only from the type 6
        // broadcast.
        app.sendBroadcast(new Intent("phx:com.meituan.phoenix.action.knb"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        backend.hostUser.addOrder("token-61", order(32000));
        app.sendBroadcast(new Intent("phx:com.meituan.phoenix.action.knb").putExtra("data", "{\"type\":6}"));
        HostUserApps.await(() -> "¥320.00".equals(income.getText().toString()));
    }
}
