/*
 * Starts the whole app through StartApp against a BackendServer, which each test stops in its
 * finally block. The first test follows a first start. pointAt restarts the app, and PhoenixAtom
 * stays null until the privacy gate is agreed to. Agreeing leads to MainActivity with five bottom
 * tabs, tab 0 selected and tab 4 showing MeFragment; later starts and links then go straight to
 * their screens. The other two tests recreate MainActivity: after another tab is picked, only one
 * tab fragment may stay visible. The ActionNotifier listener count must rise by one for the live
 * main screen and fall back when it is destroyed.
 */
package com.meituan.phoenix;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.guide.PermissionActivity;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.MapSearchActivity;
import com.sankuai.titans.protocol.utils.ActionNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from its launcher, through PhoenixApplication and, on a first start, the privacy gate, on the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void aFirstStartShowsThePrivacyGateAndAgreeingOpensTheMainScreenWithItsTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The Robolectric application is the manifest's application class, which pointAt restarts
        // below.
        assertTrue(app instanceof PhoenixApplication);
        BackendServer backend = BackendServer.start();
        try {
            // pointAt stores the server's URL in the developer settings and restarts the
            // application through the host instrumentation.
            StartApp.pointAt(app, backend);
            // held back by the gate until the user agrees
            assertNull(PhoenixAtom.instance);
            Activity gate = StartApp.open(app, "");
            assertTrue(gate instanceof PermissionActivity);
            // gateDialog idles the looper and looks up the gate's dialog by its tag; null would
            // mean the gate showed no dialog.
            assertNotNull(StartApp.gateDialog((PermissionActivity) gate));

            MainActivity activity = (MainActivity) StartApp.agree(app, (PermissionActivity) gate);
            assertNotNull(PhoenixAtom.instance);
            // One second of looper time lets delayed work from the main screen's start run before
            // the tabs are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AHBottomNavigation tabs = activity.findViewById(R.id.bottom_navigation);
            assertEquals(5, tabs.getItemsCount());
            assertEquals(0, activity.currentTabIndex);
            assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.content));
            // Index 4 is the last of the five tabs; selecting it must update both currentTabIndex
            // and currentFragment.
            tabs.setCurrentItem(4);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, activity.currentTabIndex);
            assertTrue(activity.currentFragment instanceof com.meituan.phoenix.guest.user.MeFragment);

            // a later start goes straight in
            assertTrue(StartApp.open(app, "") instanceof MainActivity);
            // a link whose screen opens another on top and stays shows the one on top
            assertTrue(StartApp.open(app, "imeituan://www.meituan.com/mapchannel/mapsearch?mapsource=test&keyword=外滩") instanceof MapSearchActivity);
            // one that opens another app's screen (the camera) stays in sight
            assertTrue(StartApp.open(app, "com.meituan.phoenix.guest.review.imagepicker.ui.activity.TakePhotoActivity")
                    instanceof com.meituan.phoenix.guest.review.imagepicker.ui.activity.TakePhotoActivity);
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running for
            // later tests.
            backend.stop();
        }
    }

    @Test
    public void aRecreatedMainScreenHidesItsRestoredTabWhenAnotherIsPicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            StartApp.pointAt(app, backend);
            // Gets through the privacy gate once, so the main screen can then be built directly
            // from the launcher intent.
            StartApp.agree(app, (PermissionActivity) StartApp.open(app, ""));
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StartApp.resolve(app, "")).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // recreate destroys the activity and builds a new one from saved state, so restored
            // tab fragments share the fragment manager with newly added ones.
            main.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            ((AHBottomNavigation) main.get().findViewById(R.id.bottom_navigation)).setCurrentItem(4);
            shadowOf(Looper.getMainLooper()).idle();
            // Counts the fragments in R.id.content that are not hidden; exactly one may remain
            // after switching to tab 4.
            int shown = 0;
            for (Fragment tab : main.get().getSupportFragmentManager().getFragments()) {
                shown += tab.getId() == R.id.content && !tab.isHidden() ? 1 : 0;
            }
            assertEquals(1, shown);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aRecreatedMainScreenLeavesTheWebActionsToTheNewOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            StartApp.pointAt(app, backend);
            StartApp.agree(app, (PermissionActivity) StartApp.open(app, ""));
            // The private listeners list is read by reflection, so the test can count
            // registrations directly.
            java.lang.reflect.Field field = ActionNotifier.class.getDeclaredField("listeners");
            field.setAccessible(true);
            java.util.List<?> listeners = (java.util.List<?>) field.get(ActionNotifier.getInstance());
            // Taken after agreeing, so whatever the screens opened by agree registered is already
            // in this baseline.
            int before = listeners.size();
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, StartApp.resolve(app, "")).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before + 1, listeners.size());
            main.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // Still before + 1 after recreate: the destroyed instance's listener must go as the
            // new one's comes.
            assertEquals(before + 1, listeners.size());
            // Destroying the only remaining main screen must remove its listener, bringing the
            // count back to the baseline.
            main.pause().stop().destroy();
            assertEquals(before, listeners.size());
        } finally {
            backend.stop();
        }
    }
}
