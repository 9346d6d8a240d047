/*
 * Drives the home activity opened from deep links against a local backend that each test starts
 * and stops. The open helper sets the activity up and waits for the car hailing page. The link
 * helper checks that the manifest resolves a URL to this activity before making the intent
 * explicit. The tests type destinations and press call, and they walk the place search screen by
 * hand. They also deliver a pay link as a new intent and register pre-pay receivers with SDK_INT
 * forced to 32. Results are read from OrderManager, the main process state and the backend's
 * stored orders.
 */
package com.meituan.android.qcsc.cab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.carhailing.CarHailingFragment;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.SearchLocationActivity;
import com.meituan.android.qcsc.business.bizmodule.lbs.search.choosepoi.ChoosePoiFragment;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.PrePayOrderHandler;
import com.meituan.android.qcsc.business.transaction.waitrider.WaitDriverPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

/**
 * The ride home screen from its link: the server's business lines become its tabs and the car
 * hailing page shows; its destination is the place that the place search finds for the name typed
 * (none found, or no pick-up point: no order); an order placed there searches for a driver (none
 * is found) until the rider cancels it; its start line opens the place search screen, whose place picked is the
 * order's start; a pay link to the open screen names the order awaiting payment; a pre-paid order
 * hears of its payment only from this app, on older devices too.
 */
@RunWith(RobolectricTestRunner.class)
public class CabHomeActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // app is kept for strings, the package manager and shadows throughout every test.
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        RideApps.pointAt(app, backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * setup runs create, start and resume. The wait ensures the car hailing page is the current
     * fragment before a test touches its views.
     */
    private CabHomeActivity open(ActivityController<CabHomeActivity> controller) throws Exception {
        CabHomeActivity home = controller.setup().get();
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof CarHailingFragment);
        return home;
    }

    private Intent link(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The assertion fails if the manifest's filters send this URL to a different activity, so
        // a broken deep link shows up here. setClass then makes the intent explicit for
        // buildActivity.
        assertEquals(CabHomeActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent.setClass(app, CabHomeActivity.class);
    }

    @Test
    public void anOrderSearchesForADriverUntilTheRiderCancelsIt() throws Exception {
        // Sets the rider's location so this order has a pick-up point; the start-line test below
        // leaves it unset to reach the missing-departure case.
        RideApps.standAtTheBund(app);
        CabHomeActivity home = open(Robolectric.buildActivity(CabHomeActivity.class, link("exampleapp://www.app.example/cab?bizLineType=dache")));
        assertEquals("dache", home.getCurrentBizModel().key);
        CarHailingFragment page = (CarHailingFragment) home.fragmentSwitcher.getCurrentFragment();
        // This is the only place the backend's map search knows. The first typed name matches
        // nothing, and the second is part of this place's name.
        backend.map.addPlace("2", "人民广场", "人民大道", 310100, "上海市", 31.2304, 121.4737);

        page.destinationView.setText("火星");
        page.callButton.performClick();
        // Waiting for the call button to be enabled again marks the end of the failed lookup.
        RideApps.await(() -> page.callButton.isEnabled());
        assertEquals(app.getString(R.string.qcsc_destination_not_found),
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());
        // No request path ends with /order/submit, so no order was sent for the unknown name.
        assertTrue(backend.requests().stream().noneMatch(request -> request.endsWith("/order/submit")));

        page.destinationView.setText("人民");
        page.callButton.performClick();
        // The order layout becoming visible marks the order as placed. The stored end name and
        // coordinates are those of the matched place.
        RideApps.await(() -> page.orderLayout.getVisibility() == View.VISIBLE);
        String orderId = OrderManager.getInstance().getOrderId();
        assertEquals("人民广场", backend.ride.order(orderId).get("endName").getAsString());
        assertEquals(31.2304, backend.ride.order(orderId).get("endLat").getAsDouble(), 1e-9);
        assertEquals(121.4737, backend.ride.order(orderId).get("endLng").getAsDouble(), 1e-9);
        // the search page's presenter polls the order's state: no driver takes it
        RideApps.await(() -> page.orderStatusView.getText().toString().equals("正在为您寻找附近的司机"));
        assertEquals(OrderState.SEARCH, home.getMainProcess().getState());
        // While no driver takes the order, the server holds status 10; after the cancel below, it
        // holds 60.
        assertEquals(10, backend.ride.order(orderId).get("orderStatus").getAsInt());

        page.cancelButton.performClick();
        RideApps.await(() -> page.formLayout.getVisibility() == View.VISIBLE);
        assertEquals(60, backend.ride.order(orderId).get("orderStatus").getAsInt());
        // The cancel clears the order id, returns the process to IDLE and shows the form layout
        // again.
        assertNull(OrderManager.getInstance().getOrderId());
        assertEquals(OrderState.IDLE, home.getMainProcess().getState());
    }

    @Test
    public void theStartLinePicksTheOrdersStartOnThePlaceSearchScreen() throws Exception {
        ActivityController<CabHomeActivity> controller = Robolectric.buildActivity(CabHomeActivity.class, link("exampleapp://www.app.example/cab?bizLineType=dache"));
        CabHomeActivity home = open(controller);
        CarHailingFragment page = (CarHailingFragment) home.fragmentSwitcher.getCurrentFragment();
        backend.map.addPlace("2", "人民广场", "人民大道", 310100, "上海市", 31.2304, 121.4737);
        backend.map.addPlace("3", "世纪广场", "南京东路", 310100, "上海市", 31.2350, 121.4800);

        // no place located nor picked: no order
        page.destinationView.setText("人民");
        // No rider location was set in this test, so call shows the departure-needed toast right
        // away, with nothing to wait for.
        page.callButton.performClick();
        assertEquals(app.getString(R.string.qcsc_departure_needed),
                ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString());

        page.departureView.performClick();
        // The click starts the search screen for a result. Robolectric does not launch it, so its
        // intent is reused to build that screen.
        ShadowActivity.IntentForResult search = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SearchLocationActivity.class.getName(), search.intent.getComponent().getClassName());
        // Pausing the home controller mimics the home screen going behind the search screen; it
        // resumes once the result is delivered.
        controller.pause();
        SearchLocationActivity screen = Robolectric.buildActivity(SearchLocationActivity.class, search.intent).setup().get();
        ChoosePoiFragment places = (ChoosePoiFragment) screen.poiFragment;
        assertEquals(app.getString(R.string.qcsc_search_hint_start), places.searchView.getHint().toString());
        places.searchView.setText("火星");
        // An unknown name shows the empty view. The next word typed matches both places added
        // above, giving two rows.
        RideApps.await(() -> places.emptyView.getVisibility() == View.VISIBLE);
        places.searchView.setText("广场");
        RideApps.await(() -> places.placesView.getChildCount() == 2);
        assertEquals(View.GONE, places.emptyView.getVisibility());
        // Row index 1 is the second place added. Picking it finishes the search screen with that
        // place as the result.
        places.placesView.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        // The result code and data set by the search screen are handed back by hand to the home
        // activity, for the same request intent.
        shadowOf(home).receiveResult(search.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        assertEquals("世纪广场", page.departureView.getText().toString());

        page.destinationView.setText("人民");
        page.callButton.performClick();
        // This time the order is placed, because a departure was picked.
        RideApps.await(() -> OrderManager.getInstance().getOrderId() != null);
        String orderId = OrderManager.getInstance().getOrderId();
        assertEquals("世纪广场", backend.ride.order(orderId).get("startName").getAsString());
        assertTrue(backend.ride.takeOrder(orderId));
        RideApps.await(() -> home.fragmentSwitcher.getCurrentFragment() instanceof WaitDriverPage
                && ((WaitDriverPage) home.fragmentSwitcher.getCurrentFragment()).bubblePainter != null);
        WaitDriverPage wait = (WaitDriverPage) home.fragmentSwitcher.getCurrentFragment();
        // The pick-up marker sits at the picked place's coordinates.
        assertEquals(31.2350, wait.bubblePainter.location.lat, 1e-9);
        assertEquals(121.4800, wait.bubblePainter.location.lng, 1e-9);
        controller.pause().stop().destroy();
    }

    @Test
    public void aPayLinkToTheOpenScreenNamesTheOrderAwaitingPayment() throws Exception {
        ActivityController<CabHomeActivity> controller = Robolectric.buildActivity(CabHomeActivity.class, link("exampleapp://www.app.example/cab"));
        CabHomeActivity home = open(controller);
        CarHailingFragment page = (CarHailingFragment) home.fragmentSwitcher.getCurrentFragment();

        // The pay link reaches the open screen as a new intent, and the process is expected to
        // move to PAY with order 70000042.
        controller.newIntent(link("exampleapp://www.app.example/cab/pay?extra_order_id=70000042&extra_auto_pay=1"));
        RideApps.await(() -> home.getMainProcess().getState() == OrderState.PAY);
        assertEquals("70000042", OrderManager.getInstance().getOrderId());
        assertEquals(View.VISIBLE, page.orderLayout.getVisibility());
        // In PAY, the order layout shows without its cancel button, and the status text names the
        // order.
        assertEquals(View.GONE, page.cancelButton.getVisibility());
        assertEquals(home.getString(R.string.qcsc_order_wait_pay, "70000042"), page.orderStatusView.getText().toString());
    }

    @Test
    public void aPrePaidOrderHearsOfItsPaymentOnlyFromThisAppOnOlderDevices() throws Exception {
        CabHomeActivity home = open(Robolectric.buildActivity(CabHomeActivity.class, link("exampleapp://www.app.example/cab")));
        PrePayOrderHandler handler = PrePayOrderHandler.getInstance();
        // SDK_INT is saved and restored in finally, so later tests do not run as SDK 32.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            // Because registration happens under SDK 32, the receiver must be guarded by the
            // package's not-exported permission; the loop below checks that.
            handler.registerReceivers(home, "70000042");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == handler.receiver) {
                assertEquals(app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", wrapper.broadcastPermission);
            }
        }
        // Sent through the activity, this app's own broadcast with the pre-payment success action
        // is allowed past the permission.
        home.sendBroadcast(new Intent("QCS_C:QCSPrePaymentSuccessNotification"));
        // Idling delivers the broadcast before the receivers are removed. The handler's reaction
        // is then seen as a log line under tag QcscReinstate, naming SDK 32 and the order id.
        shadowOf(Looper.getMainLooper()).idle();
        handler.unregisterReceivers(home);
        assertTrue(ShadowLog.getLogsForTag("QcscReinstate").stream().anyMatch(log -> log.msg.equals("reinstate 32 70000042")));
    }
}
