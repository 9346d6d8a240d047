/*
 * Checks a bridge that opens a link and then turns one broadcast on a given action into an answer.
 * The first test opens a pay link and sends two broadcasts. It expects one answer, the opened
 * intent limited to this package, and an empty callback store after unregister. The second test
 * registers twice, once with SDK_INT forced to 32. It checks how each registration protects its
 * receiver, then that an app broadcast reaches the older registration.
 */
package com.meituan.android.qcsc.business.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallH5BridgeTest {
    @Test
    public void pageOpenedByLinkAnswersOnceThroughItsBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> answers = new ArrayList<>();
        CallH5Bridge bridge = new CallH5Bridge();

        // register both starts the link's activity and listens for the action; the started intent
        // is taken right after the call.
        bridge.register(app, "exampleapp://www.app.example/cab/pay?extra_order_id=7", "qcsc.pay.done", answers::add);
        Intent opened = shadowOf(app).getNextStartedActivity();
        app.sendBroadcast(new Intent("qcsc.pay.done").putExtra("result", "ok"));
        app.sendBroadcast(new Intent("qcsc.pay.done").putExtra("result", "again"));
        // Broadcasts are delivered on the main looper. Idling runs both deliveries before the
        // answers are read, and only the first may produce an answer.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("exampleapp://www.app.example/cab/pay?extra_order_id=7", opened.getDataString());
        assertEquals(app.getPackageName(), opened.getPackage());
        assertEquals(1, answers.size());
        assertEquals("ok", answers.get(0).getStringExtra("result"));
        // unregister must empty the callbacks, so no answer outlives its registration.
        bridge.unregister(app);
        assertTrue(bridge.callbacks.isEmpty());
    }

    @Test
    public void onlyThisAppsBroadcastsReachTheAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> answers = new ArrayList<>();
        CallH5Bridge bridge = new CallH5Bridge();
        // SDK_INT is saved so the finally block can restore it; a static field left at 32 would
        // change every later test in the same JVM.
        int sdk = Build.VERSION.SDK_INT;

        bridge.register(app, "exampleapp://www.app.example/cab/pay", "qcsc.pay.done", answers::add);
        // Under SDK 32, the registration is expected to use a permission named after the package
        // instead of the not-exported flag, which exists only from API 33.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            bridge.register(app, "exampleapp://www.app.example/cab/pay", "qcsc.pay.old", answers::add);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Receivers are matched by identity with bridge.receiver. The one for the current-SDK
        // action must carry RECEIVER_NOT_EXPORTED, and any other must carry the package's
        // DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == bridge.receiver && wrapper.intentFilter.hasAction("qcsc.pay.done")) {
                assertEquals(Context.RECEIVER_NOT_EXPORTED, wrapper.flags & Context.RECEIVER_NOT_EXPORTED);
            } else if (wrapper.broadcastReceiver == bridge.receiver) {
                assertEquals(app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", wrapper.broadcastPermission);
            }
        }
        // This broadcast is sent by the app itself on the older action and raises the answer count
        // to one.
        app.sendBroadcast(new Intent("qcsc.pay.old"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());
        bridge.unregister(app);
    }
}
