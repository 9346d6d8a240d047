/*
 * Tests several Picasso box modules on Robolectric activities: the user-default key-value store,
 * the loading and error mask, the monitor's page-view report and the debug playground screen.
 * page() puts a view inside a FrameLayout content view and wraps it in a ViewController, which
 * gives the mask module a parent for its overlay. Every answer sent through the shared bridge
 * callback lands in results, so tests can count or read them in order.
 */
package com.dianping.picassobox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.dianping.picassoclient.monitor.PicassoMonitor;
import com.dianping.picassocommonmodules.PicassoUserDefaultModule;
import com.dianping.picassocontroller.bridge.BridgeCallback;
import com.dianping.picassocontroller.vc.ViewController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PicassoModulesTest {
    /**
     * JUnit creates a new test instance per method, so each test starts with an empty list.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private final BridgeCallback bridge = new BridgeCallback() {
        public void sendResult(JSONObject result) {
            results.add(result);
        }
    };

    /**
     * The mask is added to and looked up in this parent, so the picasso view must have one.
     */
    private ViewController page(Activity activity) {
        FrameLayout parent = new FrameLayout(activity);
        View picassoView = new View(activity);
        parent.addView(picassoView);
        activity.setContentView(parent);
        return new ViewController(activity, picassoView, null);
    }

    @Test
    public void userDefaultStoresReadsAndRemovesInTheZoneGiven() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicassoUserDefaultModule module = new PicassoUserDefaultModule();
        PicassoUserDefaultModule.KVStore arg = new PicassoUserDefaultModule.KVStore();
        arg.key = "city";
        arg.value = "上海";
        arg.zone = "picasso_test";
        module.store(page(activity), arg, bridge);
        assertEquals("上海", module.retrieve(page(activity), arg, bridge).value);
        // Index 1, because store already sent one result before retrieve.
        assertEquals("上海", results.get(1).getString("value"));
        module.remove(page(activity), arg, bridge);
        // After remove, retrieve gives an empty string, not null, and a null zone also reads as
        // empty.
        assertEquals("", module.retrieve(page(activity), arg, bridge).value);
        arg.zone = null;
        assertEquals("", module.retrieve(page(activity), arg, bridge).value);
    }

    @Test
    public void maskShowsLoadingThenAnErrorThatATapClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewController vc = page(activity);
        FrameLayout parent = (FrameLayout) vc.getPicassoView().getParent();
        VCMaskModule module = new VCMaskModule();
        VCMaskModule.LoadingArgument show = new VCMaskModule.LoadingArgument();
        show.show = true;
        // The mask appears only after the main looper is idled, so each check follows an idle.
        module.showLoading(vc, show);
        ShadowLooper.idleMainLooper();
        assertNotNull(parent.findViewWithTag(VCMaskModule.TAG_MASK).findViewById(R.id.anim_icon));
        module.showError(vc, show, bridge);
        ShadowLooper.idleMainLooper();
        View error = parent.findViewWithTag(VCMaskModule.TAG_MASK);
        assertNull(error.findViewById(R.id.anim_icon));
        // The error mask replaces the loading mask instead of stacking on it: the parent holds
        // just the picasso view and one mask.
        assertEquals(2, parent.getChildCount());
        // A tap removes the mask and sends the only result of this test back through the bridge.
        error.performClick();
        assertNull(parent.findViewWithTag(VCMaskModule.TAG_MASK));
        assertEquals(1, results.size());
    }

    @Test
    public void monitorReportsPageViewsUnderTheMonitorAppId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PicassoMonitor monitor = PicassoMonitor.obtain(activity);
        // obtain gives the same monitor for the activity and for its application.
        assertTrue(monitor == PicassoMonitor.obtain(activity.getApplication()));
        // The first number, 35, is logged as the time in ms and the second, 200, as the code. The
        // line must start with a count of 1 and the command name.
        monitor.reportPv("picasso.render", 35, 200, 1024, 100);
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Monitor")) {
            reported |= item.msg.startsWith("1 picasso.render code=200 35ms");
        }
        assertTrue(reported);
    }

    @Test
    public void playgroundBoxShowsItsPageMasksAndLeavesWithoutALink() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dianping.picassobox.debug.PlayGroundBoxActivity.class)
                .setData(android.net.Uri.parse("imeituan://www.meituan.com/picassobox?picassoid=demo/Index.js"));
        com.dianping.picassobox.debug.PlayGroundBoxActivity box =
                Robolectric.buildActivity(com.dianping.picassobox.debug.PlayGroundBoxActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // picassoid is read from the query of the intent data.
        assertEquals("demo/Index.js", box.getIntentParam("picassoid"));
        View mask = box.findViewById(R.id.root_view).findViewWithTag(VCMaskModule.TAG_MASK);
        // After startup the root view holds the mask in its error form, without the loading icon.
        assertNull(mask.findViewById(R.id.anim_icon));
        box.onBackPressed();
        assertTrue(box.isFinishing());

        com.dianping.picassobox.debug.PlayGroundBoxActivity empty =
                Robolectric.buildActivity(com.dianping.picassobox.debug.PlayGroundBoxActivity.class).setup().get();
        // Without intent data the screen finishes during setup.
        assertTrue(empty.isFinishing());
    }
}
