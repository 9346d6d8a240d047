package com.meituan.android.qcsc.cab.im.meituanimpl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing in this tree registers the receiver (its chat page is not here): it is driven as that page would. */
@RunWith(RobolectricTestRunner.class)
public class CloseImPageReceiverTest {
    @Test
    public void broadcastClosesTheChatPageItWasMadeFor() {
        Activity chatPage = Robolectric.buildActivity(Activity.class).setup().get();
        CloseImPageReceiver receiver = new CloseImPageReceiver(chatPage);
        assertFalse(chatPage.isFinishing());

        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent());

        assertTrue(chatPage.isFinishing());
    }
}
