package com.meituan.sankuai.map.unity.lib.modules.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivityTest;
import com.meituan.sankuai.map.unity.lib.modules.route.TransitRouteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.BackendServer;

/**
 * The route screen's transit plan, tapped, opens the transit screen (at the start command's screen
 * size): its steps in the list with the line's next arrivals, its line on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TransitRouteActivityTest {
    @Test
    public void showsThePlanTappedOnTheRouteScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        backend.map.addPlace("1", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        backend.map.addPlace("2", "人民广场", "人民大道", 310100, "上海市", 31.2304, 121.4737);
        backend.map.addPlace("3", "南京东路站", "南京东路", 310100, "上海市", 31.2380, 121.4840);
        try {
            MapApps.pointAt(app, backend);
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            MainRouteActivity.launch(caller, MainRouteActivityTest.place(3, "南京东路站", 31.2380, 121.4840),
                    MainRouteActivityTest.place(2, "人民广场", 31.2304, 121.4737), 0, "test", false, 2, "transit");
            ActivityController<MainRouteActivity> routeController = Robolectric.buildActivity(MainRouteActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            MainRouteActivity route = routeController.get();
            TransitRouteFragment tab = (TransitRouteFragment) route.currentFragment;
            assertTrue(MapApps.await(() -> tab.plans != null));

            // the one plan is offered alone; tapped, the manifest resolves the transit screen
            tab.singleTacticsView.performClick();
            Intent intent = shadowOf(route).getNextStartedActivity();
            assertEquals(TransitRouteActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            ActivityController<TransitRouteActivity> controller = Robolectric.buildActivity(TransitRouteActivity.class, intent).setup();
            TransitRouteActivity screen = controller.get();
            assertTrue(MapApps.await(() -> screen.mContentRecyclerView.getAdapter().getItemCount() == 3));
            // the map fits the plan's line between the screen's paddings: a street's zoom, not the world's
            assertTrue(screen.mtMap.getZoomLevel() >= 14);

            // start, the ride between the table's places nearest the two ends, destination
            RecyclerView list = screen.mContentRecyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            assertEquals("南京东路站", ((TextView) list.getChildAt(0)).getText().toString());
            assertTrue(((TextView) list.getChildAt(1)).getText().toString().contains("南京东路站 → 人民广场"));
            assertEquals("人民广场", ((TextView) list.getChildAt(2)).getText().toString());
            // the line's next vehicles at the station boarded
            assertTrue(MapApps.await(() -> {
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                return ((TextView) list.getChildAt(1)).getText().toString().contains("到站");
            }));
            assertTrue(backend.requests().contains("POST /mapchannel/real_time_bus"));
            // the line and its ends on the map
            assertEquals(1, screen.mtMap.polylines.size());
            // the start flag (drawn at z 200) and the destination flag (z 201) at the plan's ends
            assertTrue(screen.mtMap.markers.stream().anyMatch(m -> m.options.zIndex == 200f && Math.abs(m.getPosition().latitude - 31.2380) < 1e-3));
            assertTrue(screen.mtMap.markers.stream().anyMatch(m -> m.options.zIndex == 201f && Math.abs(m.getPosition().latitude - 31.2304) < 1e-3));
            // paused, both screens stop their permission timers (the route screen is not stopped: its old fragments loop on stop)
            controller.pause().stop().destroy();
            routeController.pause();
        } finally {
            backend.stop();
        }
    }
}
