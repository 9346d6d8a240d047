/*
 * Runs a whole ride through the home activity against a local backend. A car is called, and the
 * server takes the order, starts the trip and ends it, while the test waits after each step for
 * the screen that should follow. Between steps it checks the on-road page's state, destination,
 * title and call item, and it re-sends the order info to see the old route mark cleared. It then
 * delivers the pay intent back to the home activity and opens the evaluation activity. Both fare
 * checks use the server's totalFee divided by 100 and shown with two decimals.
 */
package com.meituan.android.qcsc.business.transaction.onroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.carhailing.CarHailingFragment;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.painters.AnchorPainter;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.evaluate.EvaluateActivity;
import com.meituan.android.qcsc.business.transaction.driverinfo.operate.OpItemView;
import com.meituan.android.qcsc.business.transaction.waitrider.WaitDriverPage;
import com.meituan.android.qcsc.cab.ui.CabHomeActivity;
import com.meituan.android.qcsc.cab.ui.RideApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import standin.BackendServer;

/**
 * The ride on the ride home screen: once the driver picks the rider up, the on-road page takes the
 * wait page's place, marks the destination and shows the driver card's call; when the ride ends,
 * the order's bill (its pay link) opens, and the pay state and the evaluation show the fare that the
 * ride server priced.
 */
@RunWith(RobolectricTestRunner.class)
public class OnRoadPageTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // A fresh server is started for each test and passed to RideApps.pointAt before the ride
        // begins.
        backend = BackendServer.start();
        RideApps.pointAt(RuntimeEnvironment.getApplication(), backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theRideShowsUntilItEndsAndItsBillAndEvaluationShowTheFare() throws Exception {
        // callACar leaves a placed order whose id OrderManager holds. The server's takeOrder must
        // return true before the wait page is expected.
        ActivityController<CabHomeActivity> controller = RideApps.callACar(backend);
        CabHomeActivity home = controller.get();
        String orderId = OrderManager.getInstance().getOrderId();
        assertTrue(backend.ride.takeOrder(orderId));
        // The wait page must show before startTrip, so the test covers the switch from waiting to
        // on-road rather than a jump straight to on-road.
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof WaitDriverPage);

        assertTrue(backend.ride.startTrip(orderId));
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof OnRoadPage);
        OnRoadPage page = (OnRoadPage) home.fragmentSwitcher.getCurrentFragment();
        // While on the road, the main process is in the DRIVING state.
        assertEquals(OrderState.DRIVING, home.getMainProcess().getState());
        assertEquals(orderId, page.orderId);
        assertEquals(home.getString(R.string.qcsc_title_on_road), ((android.support.v7.widget.Toolbar) home.findViewById(R.id.qcsc_trip_toolbar)).getTitle().toString());
        // The destination and the operate item keyed 7 arrive asynchronously, so the test waits
        // until both are present before reading them.
        RideApps.await(() -> page.destination != null && page.driverInfoFragment.operateGroupView.itemViews.get(7) != null);
        assertEquals(31.2304, page.destination.lat, 1e-9);
        assertEquals(121.4737, page.destination.lng, 1e-9);
        // the order's info told again: its destination is marked once, the old mark goes
        AnchorPainter firstMark = page.routePainter;
        // The painter is captured before the repeated update and checked afterwards. Its markers
        // being empty shows that the earlier mark was removed, not that a new one was drawn beside
        // it.
        page.onOrderInfoUpdated(OrderManager.getInstance().getOrder(), page.orderPartner);
        assertTrue(firstMark.markers.isEmpty());
        OpItemView call = page.driverInfoFragment.operateGroupView.itemViews.get(7);
        assertEquals("联系司机", ((TextView) call.rootView.findViewById(R.id.tv_driver_oper_item_text)).getText().toString());
        // Clicking the call item starts an activity whose data is tel: followed by the driver
        // mobile number that the server stored for this order.
        call.rootView.performClick();
        assertEquals("tel:" + backend.ride.order(orderId).getAsJsonObject("driver").get("mobile").getAsString(),
                shadowOf(home).getNextStartedActivity().getData().toString());

        assertTrue(backend.ride.endTrip(orderId));
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
        // takes that same intent.
        RideApps.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent bill = shadowOf(home).getNextStartedActivity();
        // Only the pay link's path and its extra_order_id parameter are compared; the scheme, host
        // and any other parameters are not.
        assertEquals(Uri.parse("exampleapp://www.app.example/cab/pay").getPath(), bill.getData().getPath());
        assertEquals(orderId, bill.getData().getQueryParameter("extra_order_id"));

        // the fare that the ride server priced, in the pay state and the evaluation
        int total = backend.ride.order(orderId).getAsJsonObject("fee").get("totalFee").getAsInt();
        // For example, totalFee 2350 gives 23 and 50, shown as 23.50, and 905 gives 9.05 because
        // of %02d. Locale.ROOT keeps the digits and the dot independent of the machine's locale.
        String fare = String.format(Locale.ROOT, "%d.%02d", total / 100, total % 100);
        // The bill intent is redirected to the home activity and delivered as a new intent, so the
        // screen that is already open shows the pay state.
        controller.newIntent(bill.setClass(home, CabHomeActivity.class));
        // Waits until the car hailing page is current and its status text equals the wait-pay
        // string formatted with the order id and the fare.
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof CarHailingFragment
                && home.getString(R.string.qcsc_order_wait_pay_fee, orderId, fare)
                .equals(((CarHailingFragment) home.fragmentSwitcher.getCurrentFragment()).orderStatusView.getText().toString()));

        // the evaluation, as the pay page's comment route opens it
        Intent comment = new Intent(home, EvaluateActivity.class).putExtra("extra_order_id", orderId);
        EvaluateActivity evaluation = Robolectric.buildActivity(EvaluateActivity.class, comment).setup().get();
        RideApps.await(() -> evaluation.order != null);
        // After the order loads, the evaluation's fee text must equal the same formatted fare
        // exactly.
        assertEquals(fare, evaluation.feeText.getText().toString());
        controller.pause().stop().destroy();
    }
}
