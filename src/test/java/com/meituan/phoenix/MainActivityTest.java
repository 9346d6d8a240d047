package com.meituan.phoenix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts from its launcher, through PhoenixApplication, on the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsTheMainScreenWithItsTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PhoenixApplication);
        BackendServer backend = BackendServer.start();
        try {
            StartApp.pointAt(RuntimeEnvironment.getApplication(), backend);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
            assertEquals(MainActivity.class.getName(), info.activityInfo.name);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AHBottomNavigation tabs = activity.findViewById(R.id.bottom_navigation);
            assertEquals(5, tabs.getItemsCount());
            assertEquals(0, activity.currentTabIndex);
            assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.content));
            tabs.setCurrentItem(4);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(4, activity.currentTabIndex);
            assertTrue(activity.currentFragment instanceof com.meituan.phoenix.guest.user.MeFragment);
        } finally {
            backend.stop();
        }
    }
}
