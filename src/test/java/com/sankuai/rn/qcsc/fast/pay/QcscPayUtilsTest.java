/*
 * Runs a backend server for the test and points the ride app at it, creates an order through the
 * order service, then finds the QcscPayUtil module among the qcsc provider's packages. Calling
 * routeToCommentPage for that order must start EvaluateActivity with the order id and finish the
 * host page, and the evaluation screen opened from that intent must load the same order.
 */
package com.sankuai.rn.qcsc.fast.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.order.evaluate.EvaluateActivity;
import com.meituan.android.qcsc.cab.ui.RideApps;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import standin.BackendServer;

/** The ride bundle's pay module (made by its package for the container): the comment route opens the order's evaluation. */
@RunWith(RobolectricTestRunner.class)
public class QcscPayUtilsTest {
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        // A new server is started before each test and stopped after it, and RideApps.pointAt
        // sends the app's requests to it.
        backend = BackendServer.start();
        RideApps.pointAt(RuntimeEnvironment.getApplication(), backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void theCommentRouteOpensTheOrdersEvaluationInPlaceOfThePage() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("endName", "人民广场");
        // Blocks on the first emission of createOrder to get an order id the server knows; endName
        // is the only parameter sent.
        String orderId = OrderManager.service().createOrder(params).toBlocking().first().orderId;
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Stays null if no package offers a module named QcscPayUtil, and the route call below
        // would then throw NullPointerException.
        QcscPayUtils module = null;
        IMRNConfigProvider provider = ServiceLoader.loadInstances(IMRNConfigProvider.class, "qcsc").get(0);
        for (ReactPackage reactPackage : provider.getPackages()) {
            for (NativeModule candidate : reactPackage.createNativeModules(context)) {
                if ("QcscPayUtil".equals(candidate.getName())) {
                    module = (QcscPayUtils) candidate;
                }
            }
        }
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page must be the context's current activity before the route call, because the test
        // expects it to start the next screen and finish.
        context.onHostResume(page);

        module.routeToCommentPage(orderId, false);
        // Idling the main looper runs any posted navigation before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getStringExtra("extra_order_id"));
        assertTrue(page.isFinishing());

        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, opened).setup().get();
        // The screen's order field is checked only after RideApps.await sees it set, not right
        // after setup.
        RideApps.await(() -> evaluate.order != null);
        assertEquals(orderId, evaluate.order.orderId);
    }
}
