package com.meituan.android.qcsc.business.transaction.waitrider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.carhailing.CarHailingFragment;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.transaction.driverinfo.operate.OpItemView;
import com.meituan.android.qcsc.cab.ui.CabHomeActivity;
import com.meituan.android.qcsc.cab.ui.RideApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * The wait for the driver on the ride home screen: once a driver takes the order, the wait page
 * takes the line's page with the pick-up marker at the rider's place, its driver card shows the
 * driver that the server named and the order's operations from the server, and the card's cancel
 * cancels the order, says so and brings the car hailing page back.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitDriverPageTest {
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
    public void theWaitPageShowsWhileADriverComesAndItsCardCancelsTheOrder() throws Exception {
        ActivityController<CabHomeActivity> controller = RideApps.callACar(backend);
        CabHomeActivity home = controller.get();
        String orderId = OrderManager.getInstance().getOrderId();

        assertTrue(backend.ride.takeOrder(orderId));
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof WaitDriverPage);
        WaitDriverPage page = (WaitDriverPage) home.fragmentSwitcher.getCurrentFragment();
        assertEquals(OrderState.WAIT, home.getMainProcess().getState());
        assertEquals(home.getString(R.string.qcsc_title_wait_driver), page.titleBar.getToolbar().getTitle().toString());
        // the line's page, covered by the wait page, is not told it shows when the screen comes back
        controller.pause().resume();
        assertFalse(home.fragmentSwitcher.viewShown);
        // the map that the pause paused runs again
        assertFalse(page.mapController.isPaused());
        RideApps.await(() -> page.bubblePainter != null && page.driverInfoFragment.getView().findViewById(R.id.tv_driver_name) != null);
        assertEquals(31.2400, page.bubblePainter.location.lat, 1e-9);
        assertEquals(121.4900, page.bubblePainter.location.lng, 1e-9);
        assertEquals(backend.ride.order(orderId).getAsJsonObject("driver").get("name").getAsString(),
                ((TextView) page.driverInfoFragment.getView().findViewById(R.id.tv_driver_name)).getText().toString());

        RideApps.await(() -> page.driverInfoFragment.operateGroupView.itemViews.get(3) != null);
        OpItemView cancel = page.driverInfoFragment.operateGroupView.itemViews.get(3);
        assertEquals("取消订单", ((TextView) cancel.rootView.findViewById(R.id.tv_driver_oper_item_text)).getText().toString());
        cancel.rootView.performClick();
        assertEquals(home.getString(R.string.qcsc_toast_order_cancel),
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());

        RideApps.await(() -> backend.ride.order(orderId).get("orderStatus").getAsInt() == 60);
        assertEquals(OrderState.IDLE, home.getMainProcess().getState());
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof CarHailingFragment);
        assertTrue(home.fragmentSwitcher.viewShown);
        assertEquals(View.GONE, home.findViewById(R.id.qcsc_trip_toolbar).getVisibility());
        assertNull(OrderManager.getInstance().getOrderId());
        controller.pause().stop().destroy();
    }
}
