/*
 * Drives the live room screen through Robolectric. The first test opens it on a room link and
 * reads the parameters that the activity and its content fragment picked up. It then registers a
 * network receiver, hands it to the screen, and checks that destroying the screen stops the
 * receiver from hearing broadcasts. The second test points the play URL at a local address where
 * no server answers and starts the pre-player directly.
 */
package com.dianping.live.live.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.dianping.live.live.utils.NetWorkStateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** The live room screen: its page gets the room link's parameters; the pre-player meets no live server. */
@RunWith(RobolectricTestRunner.class)
public class MLiveMRNActivityTest {
    @Test
    public void roomLinkOpensThePageWithItsParamsAndTheNetworkReceiverGoesWithTheScreen() {
        // empty= has no value, and the fragment's page URI is expected to leave that key out while
        // keeping liveId.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mlive?liveId=42&type=1&isOrganizer=false&empty="))
                .setClass(RuntimeEnvironment.getApplication(), MLiveMRNActivity.class);
        ActivityController<MLiveMRNActivity> controller = Robolectric.buildActivity(MLiveMRNActivity.class, intent).setup();
        MLiveMRNActivity room = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("42", room.getLiveId());
        assertFalse(room.isFirstFrameOpt());
        Fragment page = room.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof MLiveMRNFragment);
        Uri props = ((MLiveMRNFragment) page).getPageUri();
        assertEquals("42", props.getQueryParameter("liveId"));
        assertNull(props.getQueryParameter("empty"));

        // One-element array so the lambda can record the state it last received; -1 means nothing
        // heard.
        int[] state = {-1};
        NetWorkStateReceiver receiver = new NetWorkStateReceiver(s -> state[0] = s);
        room.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Handing the receiver to the screen makes the screen drop it on destroy. The later
        // broadcast leaves the state at -1 only if that unregistering happened.
        room.setNetReceiver(receiver);
        room.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver reports state 1 for this connectivity broadcast.
        assertEquals(1, state[0]);

        room.onBackPressed();
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        state[0] = -1;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, state[0]);
    }

    @Test
    public void prePlayerStartsTheStreamAndHearsThatNoServerAnswers() {
        MLiveMRNActivity room = Robolectric.buildActivity(MLiveMRNActivity.class).setup().get();
        room.playUrl = "rtmp://127.0.0.1/live/42";
        room.startPreInit();
        // Starting reports result 0 and records the single code -2301. The 1.6-second idle then
        // lets the delayed work run, and no first frame has played.
        assertEquals(0, room.getPlayResult());
        assertEquals(Collections.singletonList(-2301), room.getPlayCodes());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(room.isFftPlayed());
    }
}
