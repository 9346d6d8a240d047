/*
 * Sends connectivity broadcasts to the app's own package and checks the receiver's static VPN flag
 * after each one.
 */
package com.meituan.android.common.locate.provider;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    /**
     * Builds the broadcast with the connection_state extra and limits it to this package. It then
     * idles the main looper so the receiver has run before the caller reads the flag.
     */
    private void send(Context context, String state) {
        Intent intent = new Intent("com.meituan.android.common.locate.provider.ConnectivityReceiver");
        intent.setPackage(context.getPackageName());
        intent.putExtra("connection_state", state);
        context.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void vpnStateFollowsTheBroadcasts() {
        Context context = RuntimeEnvironment.getApplication();
        send(context, "CONNECTED");
        assertTrue(ConnectivityReceiver.isVpnConnected);
        // An unrecognised state leaves the flag where CONNECTED set it; of the three states sent,
        // only IDLE clears it.
        send(context, "SOMETHING_ELSE");
        assertTrue(ConnectivityReceiver.isVpnConnected);
        send(context, "IDLE");
        assertFalse(ConnectivityReceiver.isVpnConnected);
    }
}
