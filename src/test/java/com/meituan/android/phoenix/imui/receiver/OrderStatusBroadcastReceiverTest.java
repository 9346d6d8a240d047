/*
 * Connects the IM client, registers a progress listener, broadcasts an order change, and expects
 * the listener to receive that order id. The listener is removed again so later tests do not see
 * it.
 */
package com.meituan.android.phoenix.imui.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meituan.android.phoenix.atom.order.OrderChangeBroadcaster;
import com.meituan.android.phoenix.imui.observable.ListenerRegistry;
import com.meituan.android.phoenix.imui.observable.ProgressListener;
import com.sankuai.xm.im.IMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** An order change the app broadcasts reaches the chat's order listeners while the IM client is connected. */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusBroadcastReceiverTest {

    @Test
    public void anOrderChangeReachesTheChatsListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // Connecting first matters because order changes reach the chat listeners only while the
        // IM client is connected.
        IMClient.getInstance().connect("31", "token-31");
        List<Long> orders = new ArrayList<>();
        // Only the order id is recorded, and the other two arguments are ignored.
        ProgressListener listener = (orderId, a, b) -> orders.add(orderId);
        ListenerRegistry.getInstance().getProgressListeners().add(listener);

        OrderChangeBroadcaster.broadcastOrderChange(app, 88L);
        // The broadcast is delivered on the main looper, so the listener runs during this idle.
        shadowOf(Looper.getMainLooper()).idle();

        // Removed before the assertion, so a failing check still leaves the shared registry clean.
        ListenerRegistry.getInstance().getProgressListeners().remove(listener);
        assertEquals("[88]", orders.toString());
    }
}
