/*
 * Opens the about screen through its router link and checks what it shows. The first test checks
 * the version label, then posts the check-update event through the messenger and expects the
 * "already the latest version" toast. It also checks that tapping the ICP area toasts a prompt to
 * look the number up in a browser. The second test seeds the guest config cache with a plan that
 * has a badge but no material of its own, and checks that its one sub-plan still appears as one
 * entry.
 */
package com.meituan.phoenix.user.about;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.common.user.MineConfigCache;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.android.phoenix.common.user.UserEvents;
import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoenixAboutActivityTest {

    @Test
    public void theAboutLinkShowsTheVersionAndItsUpdateEntryChecksForAnUpdate() {
        Application app = RuntimeEnvironment.getApplication();
        HostUserApps.openUnderneath();
        // Builds the launch intent from the link and the activity class it is expected to open.
        Intent link = HostUserApps.resolved(app, "iaphx://router.example/phoenix/about", PhoenixAboutActivity.class);
        PhoenixAboutActivity about = Robolectric.buildActivity(PhoenixAboutActivity.class, link).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_about)).getText().toString().startsWith("版本 "));

        Messenger.getInstance().post(UserEvents.CHECK_UPDATE);
        // Idles the main looper, so whatever the event posted runs before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前已是最新版本了~", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.phx_icp_area).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请前往手机浏览器查询ICP备案号"));
    }

    @Test
    public void anAboutPlanWithABadgeButNoMaterialStillListsItsEntries() {
        Application app = RuntimeEnvironment.getApplication();
        HostUserApps.openUnderneath();
        // The config holds one entry with plan 70, which has badge text but no planMaterialJson.
        // Plan 70 holds sub-plan 71, which has planType 1600 and a title.
        String config = "[{\"mcKey\":\"guest_about_mt_minsu\",\"planResults\":[{\"id\":70,\"badgeMaterialJson\":{\"showText\":\"新\"},"
                + "\"subPlanResults\":[{\"id\":71,\"planType\":1600,\"planMaterialJson\":{\"title\":\"用户协议\"}}]}]}]";
        // The anonymous TypeToken subclass keeps the generic type List of McResult, so Gson builds
        // the right element class.
        MineConfigCache.setCachedGuestList(new Gson().fromJson(config, new TypeToken<List<MineConfigServiceV2.McResult>>() {
        }.getType()));
        try {
            Intent link = HostUserApps.resolved(app, "iaphx://router.example/phoenix/about", PhoenixAboutActivity.class);
            PhoenixAboutActivity about = Robolectric.buildActivity(PhoenixAboutActivity.class, link).setup().get();
            // Exactly one row appears, coming from sub-plan 71.
            assertEquals(1, about.getRecyclerView().getAdapter().getItemCount());
        } finally {
            // The cache is cleared in finally, so the seeded list does not leak into later tests
            // even if the assertion fails.
            MineConfigCache.setCachedGuestList(null);
        }
    }
}
