/*
 * Starts the Flutter mini-program container through its IntentBuilder and follows one app through
 * load, preload, launch reporting, hiding the loading cover and unload. FmpManager is a singleton
 * holding the engine, the live containers, per-app lifecycle events and a launch reporter, so the
 * test reads all state from it. The two failure tests launch with a link that has no appId and
 * with no link at all; both end with the page finishing and the same failure toast.
 */
package com.meituan.flutter.plugins.fmp.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.meituan.flutter.plugins.fmp.core.FmpAppConfig;
import com.meituan.flutter.plugins.fmp.core.FmpManager;
import com.meituan.flutter.plugins.fmp.core.LifecycleEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The Flutter mini-program screen: launched from its config's link, it runs the app on the shared engine. */
@RunWith(RobolectricTestRunner.class)
public class FmpFlutterActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void launchesTheMiniProgramAndUnloadsIt() {
        Bundle values = new Bundle();
        values.putString("appId", "fmp_demo");
        // The builder puts the config's appId into the intent's data URI as a query parameter.
        Intent intent = new FmpFlutterActivity.IntentBuilder().setContext(app).setConfig(new FmpAppConfig(values)).build();
        assertEquals("fmp_demo", intent.getData().getQueryParameter("appId"));
        ActivityController<FmpFlutterActivity> controller = Robolectric.buildActivity(FmpFlutterActivity.class, intent).setup();
        FmpFlutterActivity page = controller.get();
        assertEquals("fmp_demo", page.getConfig().getAppId());
        assertNotNull(FmpManager.getInstance().getFlutterEngine());
        assertTrue(FmpManager.getInstance().getContainers().contains(page));
        assertEquals(LifecycleEvent.OnLoad, FmpManager.getInstance().getLifecycle("fmp_demo"));
        // The view at containerViewId is the top bar that covers the page while it loads; its icon
        // shows from the start.
        TopBarView cover = page.findViewById(page.containerViewId);
        assertEquals(View.VISIBLE, cover.iconView.getVisibility());

        // Idling the main looper runs the posted preload, after which a launch entry for the app
        // exists; the reporter is shared, so its last entry is the one read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isPreloaded());
        Map<String, Object> launch = FmpManager.getInstance().getReporter().getLaunches().get(FmpManager.getInstance().getReporter().getLaunches().size() - 1);
        assertEquals("fmp_demo", launch.get("appId"));
        page.hideLoading();
        assertEquals(View.GONE, cover.getVisibility());

        // Running the lifecycle through to destroy marks the app OnUnload and removes the page
        // from the live containers.
        controller.pause().stop().destroy();
        assertEquals(LifecycleEvent.OnUnload, FmpManager.getInstance().getLifecycle("fmp_demo"));
        assertTrue(!FmpManager.getInstance().getContainers().contains(page));
    }

    @Test
    public void closesWhenTheLinkNamesNoApp() {
        // A link carrying only targetPath names no app, so the page gives up.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fmp://app?targetPath=home")).setClass(app, FmpFlutterActivity.class);
        FmpFlutterActivity page = Robolectric.buildActivity(FmpFlutterActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
        assertEquals("小程序启动失败!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closesWhenLaunchedWithoutALink() {
        Intent intent = new Intent(app, FmpFlutterActivity.class);
        FmpFlutterActivity page = Robolectric.buildActivity(FmpFlutterActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
        assertEquals("小程序启动失败!", ShadowToast.getTextOfLatestToast());
    }
}
