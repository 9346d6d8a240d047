/*
 * Checks the debug reload screen in two parts. The bundle name is derived from the intent's link,
 * with a fixed name when there is none. A reload is scheduled once the screen has passed
 * postCreate. Virtual time on the main looper is advanced in two steps, to show that no new React
 * context arrives before two seconds and exactly one arrives just after.
 */
package com.meituan.phoenix.mrn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.facebook.react.bridge.ReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The container's debug reloader: it names its page's bundle and reloads the page two seconds after it is set up. */
@RunWith(RobolectricTestRunner.class)
public class PhxMRNDevReloadActivityTest {
    @Test
    public void theBundleFollowsTheLinkAndThePageReloadsAfterTwoSeconds() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), PhxMRNDevReloadActivity.class);
        // The explicit intent resolves to this class, so the activity is declared in the manifest
        // the test runs with.
        assertEquals(PhxMRNDevReloadActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(bare, 0).activityInfo.name);
        // With no link the bundle name falls back to "rn_mrn_test".
        assertEquals("rn_mrn_test", Robolectric.buildActivity(PhxMRNDevReloadActivity.class, bare).create().get().getBundleName());

        Intent link = new Intent(RuntimeEnvironment.getApplication(), PhxMRNDevReloadActivity.class)
                .setData(Uri.parse("iaphx://router.app.example/mrn?mrn_biz=phoenix&mrn_entry=host&mrn_component=calendar"));
        // The lifecycle is run through postCreate, so the delayed reload is scheduled and the
        // clock counts from here.
        PhxMRNDevReloadActivity screen = Robolectric.buildActivity(PhxMRNDevReloadActivity.class, link)
                .create().start().postCreate(null).get();
        // With the link the name becomes "rn_" plus mrn_biz plus "_" plus mrn_entry: phoenix and
        // host give "rn_phoenix_host"; the component is not part of it.
        assertEquals("rn_phoenix_host", screen.getBundleName());
        List<ReactContext> loaded = new ArrayList<>();
        // The listener fires each time the instance manager has a React context ready, so it
        // counts reloads.
        screen.getReactInstanceManager().addReactInstanceEventListener(loaded::add);
        // After 1900 ms, less than the two-second delay, no context has arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(0, loaded.size());
        // Another 200 ms makes 2100 ms, past the delay, and exactly one context arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, loaded.size());
        // The context handed to the listener is the one the manager now holds as current.
        assertEquals(screen.getReactInstanceManager().getCurrentReactContext(), loaded.get(0));
    }
}
