/*
 * Sends connectivity and clock broadcasts to the app and checks how the link of the shared
 * IMClient singleton reacts. This relies on the manifest's receivers being registered for these
 * actions. The client is reached through getInstance, so it is shared state. The logoff in the
 * finally block keeps a signed-in client from carrying over into other tests.
 */
package com.meituan.phoenix.chat.msg.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sankuai.xm.im.IMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The chat service's receivers: a lost network disconnects the IM client, wifi back signs its user in again, and so does a clock change. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceReceiversTest {
    /**
     * Broadcasts are delivered on the main looper, so idling it runs the receivers before the
     * caller asserts.
     */
    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theImClientFollowsTheNetworkAndTheClock() {
        IMClient client = IMClient.getInstance();
        client.connect("5150", "token-5150");
        try {
            // A connectivity intent with no network info extra is treated as a lost network, and
            // the link must go down.
            send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertFalse(client.getLink().isConnected());

            // A connected wifi NetworkInfo lets the receiver sign the client in again with the uid
            // 5150 from the earlier connect.
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
            assertTrue(client.getLink().isConnected());
            assertEquals(5150L, client.getUid());

            // Disconnecting by hand first shows that the time change alone brings the link back.
            client.disconnect();
            send(new Intent(Intent.ACTION_TIME_CHANGED));
            assertTrue(client.getLink().isConnected());
        } finally {
            client.logoff();
        }
    }
}
