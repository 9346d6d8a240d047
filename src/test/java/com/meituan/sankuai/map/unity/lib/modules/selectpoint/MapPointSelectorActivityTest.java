/*
 * Opens the point selector from its deep link, with the point set right beside 外滩, against a
 * backend holding two nearby places and one in another city. The test waits for the list, picks
 * the third row and confirms. It then reads name, latitude and city back from the result intent.
 */
package com.meituan.sankuai.map.unity.lib.modules.selectpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.meituan.sankuai.map.unity.lib.MapApps;
import com.meituan.sankuai.map.unity.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** The point selector, opened by its link, lists the places around the point and answers the one picked. */
@RunWith(RobolectricTestRunner.class)
public class MapPointSelectorActivityTest {
    @Test
    public void listsThePlacesAroundThePointAndAnswersThePickedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        backend.map.addPlace("1", "外滩", "中山东一路", 310100, "上海市", 31.2400, 121.4900);
        backend.map.addPlace("2", "外滩源", "圆明园路", 310100, "上海市", 31.2430, 121.4880);
        backend.map.addPlace("3", "西湖", "龙井路1号", 330100, "杭州市", 30.2460, 120.1500);
        try {
            MapApps.pointAt(app, backend);
            // The point (31.2401, 121.4901) is about 15 m from 外滩, while 外滩源 is about 380 m away
            // and 西湖 over 100 km. So, nearest first, 外滩 takes row 1 and 外滩源 row 2.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("imeituan://www.meituan.com/mapchannel/mappoint/selector?mapsource=test&latitude=31.2401&longitude=121.4901&mode=2"));
            // Resolving the link checks that the manifest routes it to this screen.
            assertEquals(MapPointSelectorActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            MapPointSelectorActivity screen = Robolectric.buildActivity(MapPointSelectorActivity.class, link).setup().get();
            assertEquals("设为终点", screen.mConfirmBtn.getText().toString());
            assertTrue(MapApps.await(() -> screen.mPointSelectorAdapter.getItemCount() == 3));

            // the point's own address first, then the places within reach, nearest first
            assertEquals("中山东一路", screen.mPointSelectorAdapter.getItem(0).getAddress());
            RecyclerView list = screen.findViewById(R.id.point_selector_recyclerview);
            // Layout is needed before view holders exist for the click.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            // The answer is set by the confirm button once a row has been picked.
            screen.mConfirmBtn.performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            Intent answer = shadowOf(screen).getResultIntent();
            assertEquals("外滩源", answer.getStringExtra("name"));
            assertEquals(31.2430, answer.getDoubleExtra("latitude", 0), 1e-9);
            assertEquals("上海市", answer.getStringExtra("cityname"));
        } finally {
            backend.stop();
        }
    }
}
