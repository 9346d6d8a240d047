/*
 * Opens the address edit screen through an explicit intent that the manifest must resolve. The
 * address it carries gives its coordinates in millionths of a degree and its street with padding.
 * The test checks that the activity stores the coordinates in degrees, trims the street, writes
 * both coordinates on the map block and shows the guide block. Pressing back must then finish the
 * screen.
 */
package com.sankuai.waimai.addrsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.sankuai.waimai.addrsdk.mvp.bean.Address;
import com.sankuai.waimai.addrsdk.style2.DefaultAddressBlock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EditAddrActivityTest {
    @Test
    public void anAddressInMicroDegreesIsShownInDegreesAndBackCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // The coordinates are in millionths of a degree: 39904211 / 1,000,000 = 39.904211 and
        // 116407396 / 1,000,000 = 116.407396, the values asserted on the activity's address below.
        Intent intent = new Intent().setComponent(new ComponentName(app, EditAddrActivity.class.getName()))
                .putExtra("waimai_addrsdk_address_scene", 0)
                .putExtra("waimai_addrsdk_address", new Address(" 1 Main St ", "3-201", "Li", "13800000000",
                        39904211.0, 116407396.0, true))
                .putStringArrayListExtra("waimai_addrsdk_phone_list", new ArrayList<>(Arrays.asList("13900000000")));
        // resolveActivity returns null when the manifest declares no matching activity, so this
        // line fails first if the declaration is missing.
        assertEquals(EditAddrActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ActivityController<EditAddrActivity> controller = Robolectric.buildActivity(EditAddrActivity.class, intent).setup();
        // Draining the main looper runs work posted while the activity was set up, before any view
        // is read.
        ShadowLooper.idleMainLooper();
        EditAddrActivity activity = controller.get();

        assertEquals(39.904211, activity.address.getLatitude(), 1e-9);
        assertEquals(116.407396, activity.address.getLongitude(), 1e-9);
        DefaultAddressBlock block = (DefaultAddressBlock) activity.block;
        // The street was given as " 1 Main St "; the padding is expected to be trimmed away.
        assertEquals("1 Main St", block.getEditBlock().addressText.getText().toString());
        // The map block shows latitude then longitude in degrees, separated by a comma and a
        // space.
        assertEquals("39.904211, 116.407396", block.getMapView().getView().getText().toString());
        assertEquals(View.VISIBLE, block.getGuideBlock().getView().getVisibility());

        // Back from this scene should finish the screen rather than leave it open.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
