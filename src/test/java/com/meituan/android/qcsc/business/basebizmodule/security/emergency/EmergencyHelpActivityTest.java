/*
 * Runs the emergency help screen against a BackendServer that RideApps points the ride code at. An
 * order is created first, then the screen is opened for it and waits until the server's help call
 * replaces the default. Pressing the call button must start a dial intent and record the number on
 * that order on the server.
 */
package com.meituan.android.qcsc.business.basebizmodule.security.emergency;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.BackendServer;

/**
 * The emergency help screen of an order: it shows the server's help call, and the rider's call
 * dials it and is told to the server on that order.
 */
@RunWith(RobolectricTestRunner.class)
public class EmergencyHelpActivityTest {
    private Application app;
    private BackendServer backend;

    /**
     * Each test gets its own backend, and RideApps.pointAt wires the app to it before any request
     * is made.
     */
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

    @Test
    public void theHelpCallDialsAndIsToldToTheServer() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("endName", "外滩");
        List<CreateOrderResult> placed = Collections.synchronizedList(new ArrayList<>());
        // The subscriber only collects the result, and RideApps.await below waits for it, since it
        // can arrive on another thread.
        OrderManager.getInstance().createOrder(params).subscribe(placed::add);
        RideApps.await(() -> !placed.isEmpty());
        String orderId = placed.get(0).orderId;

        // Started from the application context, so the intent is read from the application's
        // shadow.
        EmergencyHelpActivity.start(app, orderId);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Asserts the manifest resolves the intent to EmergencyHelpActivity.
        assertEquals(EmergencyHelpActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        EmergencyHelpActivity screen = Robolectric.buildActivity(EmergencyHelpActivity.class, intent).setup().get();
        // the server's help call replaces the default that the screen shows first
        RideApps.await(() -> screen.helpInfo != EmergencyHelpActivity.DEFAULT_HELP_INFO);
        // The button's label comes from the server's help call.
        assertEquals("110 公安报警", screen.helpCallButton.getText().toString());

        screen.helpCallButton.performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries only the number from the help info, 110.
        assertEquals("tel:110", dial.getDataString());
        // Reporting the call to the server happens asynchronously, so the test waits until the
        // order has a helpCalls entry.
        RideApps.await(() -> backend.ride.order(orderId).has("helpCalls"));
        assertEquals("110", backend.ride.order(orderId).getAsJsonArray("helpCalls").get(0).getAsString());
    }
}
