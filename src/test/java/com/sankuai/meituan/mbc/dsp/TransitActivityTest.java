/*
 * A Robolectric test covers the transit screen, which receives an original intent flagged as a
 * wake and forwards it. An exported target is started with its link unchanged, while an unexported
 * one leads to the app's launcher activity. The screen finishes in both cases.
 */
package com.sankuai.meituan.mbc.dsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.switchtestenv.TestEnvListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransitActivityTest {
    /**
     * The helper marks the original with the wake flag, wraps it under the original-intent extra,
     * and runs only create. The forwarding start is already recorded by the time it returns.
     */
    private TransitActivity transit(Intent origin) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TransitActivity.class).putExtra("_originRealIntent", origin.putExtra("_isDspWake", true));
        return Robolectric.buildActivity(TransitActivity.class, intent).create().get();
    }

    @Test
    public void wakeForwardsToAnExportedTargetOnly() {
        Application app = RuntimeEnvironment.getApplication();
        Uri chat = Uri.parse("iaphx://deeplink.example/chat");
        TransitActivity activity = transit(new Intent(Intent.ACTION_VIEW, chat).setPackage(app.getPackageName()));
        assertEquals(chat, shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());

        // A target that is not exported sends the user to the home page (the launcher) instead.
        activity = transit(new Intent(app, TestEnvListActivity.class));
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }
}
