/*
 * Checks the launch screen in two ways, each run in a Robolectric-built activity. In the first, a
 * view intent for the splash link is resolved through the package manager and must reach
 * SplashActivity, and that screen then starts MainActivity and finishes. In the second, an intent
 * passed in under the "mPendingIntent" extra is started in place of the main screen, keeping its
 * target class and its data.
 */
package com.meituan.phoenix.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.downgrade.PhxDowngradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launch screen: the push's default link opens it, and it hands on to the main screen or the screen it is given. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void theSplashLinkOpensTheMainScreenAndAPendingScreenIsHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent names only an action, a data URI and the app's own package, so it can reach
        // SplashActivity only through the manifest's intent filter for this scheme, host and path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://app.example/splash")).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);
        // setup() takes the activity through create, start and resume, so whatever the splash
        // screen starts while it comes up is already recorded by its shadow.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Intent pending = new Intent(app, PhxDowngradeActivity.class).setData(Uri.parse("iaphx://router.example/guest/order/list"));
        // The splash screen is started by explicit class here, so only the extra decides where it
        // goes next.
        SplashActivity handing = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("mPendingIntent", pending)).setup().get();
        Intent next = shadowOf(handing).getNextStartedActivity();
        assertEquals(PhxDowngradeActivity.class.getName(), next.getComponent().getClassName());
        // The data string must be unchanged, so the pending intent is handed on as it is and not
        // rebuilt from its class.
        assertEquals("iaphx://router.example/guest/order/list", next.getDataString());
    }
}
