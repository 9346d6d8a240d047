/*
 * Opens the mini-app trampoline from an imeituan link while the container has not been started.
 * The test checks that the page finishes at once, counts one not-initialized launch and starts no
 * other activity.
 */
package com.meituan.doraemon.sdk.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meituan.doraemon.sdk.monitor.LaunchReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mini-app trampoline: with the container not started, it reports the launch and closes. */
@RunWith(RobolectricTestRunner.class)
public class MCTransferUITest {
    @Test
    public void closesWithoutRoutingWhileTheContainerIsNotStarted() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mc?miniappid=wx1"))
                .setClassName(app, MCTransferUI.class.getName());
        // The counter is static and may already be nonzero, so the test checks only that it rose
        // by exactly one.
        int before = LaunchReporter.notInitialized;
        MCTransferUI page = Robolectric.buildActivity(MCTransferUI.class, intent).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(before + 1, LaunchReporter.notInitialized);
        // No started activity means the miniappid link was not forwarded anywhere.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
