package com.meituan.android.qcsc.business.transaction.onroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.transaction.waitrider.WaitDriverPage;
import com.meituan.android.qcsc.cab.ui.CabHomeActivity;
import com.meituan.android.qcsc.cab.ui.RideApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;

/**
 * The ride on the ride home screen: once the driver picks the rider up, the on-road page takes the
 * wait page's place; when the ride ends, the order's bill (its pay link) opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OnRoadPageTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = BackendServer.start();
        RideApps.pointAt(RuntimeEnvironment.getApplication(), backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theRideShowsUntilItEndsAndItsBillOpens() throws Exception {
        ActivityController<CabHomeActivity> controller = RideApps.callACar(backend);
        CabHomeActivity home = controller.get();
        String orderId = OrderManager.getInstance().getOrderId();
        assertTrue(backend.ride.takeOrder(orderId));
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof WaitDriverPage);

        assertTrue(backend.ride.startTrip(orderId));
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof OnRoadPage);
        OnRoadPage page = (OnRoadPage) home.fragmentSwitcher.getCurrentFragment();
        assertEquals(OrderState.DRIVING, home.getMainProcess().getState());
        assertEquals(orderId, page.orderId);
        assertEquals(home.getString(R.string.qcsc_title_on_road), ((android.support.v7.widget.Toolbar) home.findViewById(R.id.qcsc_trip_toolbar)).getTitle().toString());

        assertTrue(backend.ride.endTrip(orderId));
        RideApps.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent bill = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("exampleapp://www.app.example/cab/pay").getPath(), bill.getData().getPath());
        assertEquals(orderId, bill.getData().getQueryParameter("extra_order_id"));
        controller.pause().stop().destroy();
    }
}
