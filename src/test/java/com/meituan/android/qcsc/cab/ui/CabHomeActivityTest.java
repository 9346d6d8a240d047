package com.meituan.android.qcsc.cab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.carhailing.CarHailingFragment;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.order.OrderManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.BackendServer;

/**
 * The ride home screen from its link: the server's business lines become its tabs and the car
 * hailing page shows; an order placed there searches for a driver (none is found) until the rider
 * cancels it; a pay link to the open screen names the order awaiting payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CabHomeActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        RideApps.pointAt(app, backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    private CabHomeActivity open(ActivityController<CabHomeActivity> controller) throws Exception {
        CabHomeActivity home = controller.setup().get();
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof CarHailingFragment);
        return home;
    }

    private Intent link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        assertEquals(CabHomeActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent.setClass(app, CabHomeActivity.class);
    }

    @Test
    public void anOrderSearchesForADriverUntilTheRiderCancelsIt() throws Exception {
        CabHomeActivity home = open(Robolectric.buildActivity(CabHomeActivity.class, link("exampleapp://www.app.example/cab?bizLineType=dache")));
        assertEquals("dache", home.getCurrentBizModel().key);
        CarHailingFragment page = (CarHailingFragment) home.fragmentSwitcher.getCurrentFragment();

        page.destinationView.setText("人民广场");
        page.callButton.performClick();
        RideApps.await(() -> page.orderLayout.getVisibility() == View.VISIBLE);
        String orderId = OrderManager.getInstance().getOrderId();
        assertEquals("人民广场", backend.ride.order(orderId).get("endName").getAsString());
        // the search page's presenter polls the order's state: no driver takes it
        RideApps.await(() -> page.orderStatusView.getText().toString().equals("正在为您寻找附近的司机"));
        assertEquals(OrderState.SEARCH, home.getMainProcess().getState());
        assertEquals(10, backend.ride.order(orderId).get("orderStatus").getAsInt());

        page.cancelButton.performClick();
        RideApps.await(() -> page.formLayout.getVisibility() == View.VISIBLE);
        assertEquals(60, backend.ride.order(orderId).get("orderStatus").getAsInt());
        assertNull(OrderManager.getInstance().getOrderId());
        assertEquals(OrderState.IDLE, home.getMainProcess().getState());
    }

    @Test
    public void aPayLinkToTheOpenScreenNamesTheOrderAwaitingPayment() throws Exception {
        ActivityController<CabHomeActivity> controller = Robolectric.buildActivity(CabHomeActivity.class, link("exampleapp://www.app.example/cab"));
        CabHomeActivity home = open(controller);
        CarHailingFragment page = (CarHailingFragment) home.fragmentSwitcher.getCurrentFragment();

        controller.newIntent(link("exampleapp://www.app.example/cab/pay?extra_order_id=70000042&extra_auto_pay=1"));
        RideApps.await(() -> home.getMainProcess().getState() == OrderState.PAY);
        assertEquals("70000042", OrderManager.getInstance().getOrderId());
        assertEquals(View.VISIBLE, page.orderLayout.getVisibility());
        assertEquals(View.GONE, page.cancelButton.getVisibility());
        assertEquals(home.getString(R.string.qcsc_order_wait_pay, "70000042"), page.orderStatusView.getText().toString());
    }
}
