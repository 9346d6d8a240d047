/*
 * Seeds two listings, opens the order list, and waits for the empty view while no booking exists
 * yet. It then books both listings through the Retrofit order service and has the journey fragment
 * load again. It checks the order, the amount and the row text, then clicks the first row and
 * reads the intent that it starts.
 */
package com.meituan.phoenix.guest.journey;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.order.service.OrderService;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderInfo;
import com.meituan.phoenix.guest.order.submit.model.PhxOrderParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list: the journeys booked through the order service, newest first, each opening its order page. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest extends GuestTestSupport {
    /**
     * Creates an order and blocks until the service answers, then returns its id. No guest count
     * is set here.
     */
    private long book(long productId, String checkin, String checkout) {
        PhxOrderParam param = new PhxOrderParam();
        param.productId = productId;
        param.checkinDate = checkin;
        param.checkoutDate = checkout;
        PhxOrderInfo info = PhoenixApplication.getInstance().component.getRetrofit().create(OrderService.class).getOrderInfo(param).toBlocking().first();
        return info.orderId;
    }

    @Test
    public void bookedStaysAreListedNewestFirstAndOpenTheirOrderPage() throws Exception {
        for (long id = 1; id <= 2; id++) {
            JsonObject listing = new JsonObject();
            listing.addProperty("productId", id);
            listing.addProperty("cityId", 10);
            listing.addProperty("cityName", "上海");
            listing.addProperty("title", id == 1 ? "外滩江景两居" : "静安寺loft");
            // The listing prices are 45000 for id 1 and 90000 for id 2.
            listing.addProperty("price", 45000 * id);
            backend.guest.addListing(listing);
        }
        OrderListActivity screen = open(OrderListActivity.class);
        JourneyListFragment journeys = (JourneyListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        // Waiting for the empty view first makes sure the initial load has finished before any
        // order exists.
        await(() -> journeys.emptyView.getVisibility() == View.VISIBLE);

        book(1, "2027-01-01", "2027-01-03");
        // This booking writes its dates without dashes, unlike the first one. Both bookings are
        // expected in the list below.
        long second = book(2, "20270201", "20270202");
        // load fetches the list again after the two bookings, and await waits until both journeys
        // have arrived.
        journeys.load();
        await(() -> journeys.journeys.size() == 2);
        // Newest first: the second booking's id leads. The first booking, at price 45000 for two
        // nights, comes to the 90000 checked next.
        assertEquals(second, journeys.journeys.get(0).orderId);
        assertEquals(90000, journeys.journeys.get(1).orderMoney);
        layOut(screen);
        assertTrue(showsText(screen.getWindow().getDecorView(), "外滩江景两居"));
        // ¥900 is the orderMoney of 90000 divided by 100.
        assertTrue(showsText(screen.getWindow().getDecorView(), "¥900"));

        RecyclerView list = screen.findViewById(R.id.journey_list);
        // The first row is the newest order, so its click must carry the second booking's id.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The order page is a route that resolves to PhxMRNActivity through the manifest, and the
        // order id travels as a query parameter of the data URI.
        assertEquals(PhxMRNActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertEquals(String.valueOf(second), opened.getData().getQueryParameter("orderId"));
    }
}
