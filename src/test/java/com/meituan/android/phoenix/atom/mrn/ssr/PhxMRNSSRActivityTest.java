/*
 * Opens the SSR screen from a deep link with no bundle installed and a prefetch result already
 * stored under the key the link names. The test then checks that the screen registers its
 * controller on the window and falls back to client rendering. It also checks that the stored data
 * reaches the page as a launch property and leaves the prefetch store, and that the screen shows
 * its load-failure text before being torn down.
 */
package com.meituan.android.phoenix.atom.mrn.ssr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.dianping.gcmrn.GcMrnIds;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchKeys;
import com.meituan.android.phoenix.atom.mrn.prefetch.PrefetchManager2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PhxMRNSSRActivityTest {

    @Test
    public void ssrScreenRendersOnTheClientWithoutAnInstalledBundleAndHandsThePagePrefetchedData() throws Exception {
        String key = PrefetchKeys.buildKey("zhenguo", "detail", "houseData");
        // The result wraps houseId 42 under data; the link's completePrefetchRequestKey parameter
        // names this same key.
        PrefetchManager2.getInstance().putSuccess(key, new JSONObject().put("data", new JSONObject().put("houseId", 42)), 60, false);
        Uri link = Uri.parse("iaphx://router.example/mrn?mrn_biz=zhenguo&mrn_entry=guest-detail&mrn_component=detail"
                + "&ssr_enable=true&completePrefetchRequestKey=zhenguo:detail:houseData");

        ActivityController<PhxMRNSSRActivity> screen = Robolectric.buildActivity(PhxMRNSSRActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup();
        PhxMRNSSRActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.ssrController, activity.getWindow().getDecorView().getTag(GcMrnIds.gc_mrn_ssr_manager_id));
        assertFalse(activity.ssrController.ssrSwitch);
        Bundle props = activity.ssrDelegate.getAppProperties();
        assertEquals("detail", props.getString("mrn_component"));
        // The property is a JSON string; its data field is read as text and parsed again to reach
        // houseId.
        assertEquals(42, new JSONObject(new JSONObject(props.getString("houseData")).getString("data")).getInt("houseId"));
        assertFalse(PrefetchManager2.getInstance().hasEntry(key));
        TextView error = (TextView) activity.rootView.getChildAt(0);
        assertEquals("页面加载失败", error.getText().toString());
        screen.pause().stop().destroy();
    }
}
