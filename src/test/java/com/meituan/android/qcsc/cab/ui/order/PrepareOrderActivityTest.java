/*
 * Checks the order deep link on a fresh backend server for each test. An order is first created
 * through OrderManager, so the server holds a real id. The link carries that id as a short order
 * id, and the test waits until the screen has requested the order detail. It then expects the id
 * conversion request to come before the detail request. A second link with no short order id must
 * leave its screen finishing.
 */
package com.meituan.android.qcsc.cab.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.model.order.CreateOrderResult;
import com.meituan.android.qcsc.cab.ui.RideApps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.BackendServer;

/**
 * The order link: a short order id is turned into the order's id, whose detail is then loaded; a
 * link with no id closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepareOrderActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        // pointAt stores the server's url in the developer settings and runs the application's
        // onCreate again, so the app's requests reach this test's server.
        RideApps.pointAt(app, backend);
    }

    @After
    public void stop() {
        // The server is stopped after every test, so each test starts one of its own and no order
        // or request log is shared.
        backend.stop();
    }

    private PrepareOrderActivity open(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The implicit link must resolve through the manifest to this screen; the screen is then
        // built with an explicit class because Robolectric needs one.
        assertEquals(PrepareOrderActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(PrepareOrderActivity.class, intent.setClass(app, PrepareOrderActivity.class)).setup().get();
    }

    @Test
    public void aShortOrderIdLoadsTheOrdersDetail() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("endName", "外滩");
        List<CreateOrderResult> placed = Collections.synchronizedList(new java.util.ArrayList<>());
        // A synchronized list is used because the subscription's callback may run off the test
        // thread while await polls it.
        OrderManager.getInstance().createOrder(params).subscribe(placed::add);
        RideApps.await(() -> !placed.isEmpty());

        // The short id is the order id with a "v" in front, so an order id of 42 would give
        // shortOrderId=v42.
        PrepareOrderActivity screen = open("exampleapp://www.app.example/cab/order?shortOrderId=v" + placed.get(0).orderId);
        RideApps.await(() -> backend.requests().contains("GET /iapp/v2/order/detail"));
        List<String> requests = backend.requests();
        // The order of the requests in the server's log shows that the short id was converted
        // before the detail was fetched.
        assertTrue(requests.indexOf("GET /app/v1/order/idConvert") < requests.indexOf("GET /iapp/v2/order/detail"));
        assertTrue(screen.loadingDialog.isShowing());

        // A link with no shortOrderId has nothing to look up, and the screen is expected to close
        // itself at once.
        assertTrue(open("exampleapp://www.app.example/cab/order").isFinishing());
    }
}
