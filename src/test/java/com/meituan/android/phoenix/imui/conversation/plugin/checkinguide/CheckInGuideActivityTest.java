/*
 * Runs the check-in guide screen against a local backend. A listing with three guides is added for
 * the host, and the app is pointed at the backend's URL through the dev-config storage keys. The
 * application is then re-created so the new host takes effect. Each open waits until the refresh
 * layout stops refreshing. Three listings are tried: an unknown one, one with no guides, and one
 * with guides, where the first row's send button should finish the screen with that guide as the
 * result message.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.checkinguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.BackendServer;

/** The host's check-in guides: asked of the backend for the listing; a guide sent goes back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class CheckInGuideActivityTest {

    /**
     * Up to 250 rounds; each sleeps 100 ms for the request and advances the looper by the same 100
     * ms, so delayed main-thread work also runs; the loop stops as soon as refreshing ends.
     */
    private static CheckInGuideActivity open(Application app, long productId) throws InterruptedException {
        Intent open = new Intent().setClassName(app, CheckInGuideActivity.class.getName()).putExtra("key_extra_product_id", productId);
        CheckInGuideActivity screen = Robolectric.buildActivity(CheckInGuideActivity.class, open).setup().get();
        for (int i = 0; i < 250 && screen.refreshLayout.isRefreshing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    @Test
    public void listsTheListingsGuidesAndSendsAChosenOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            JsonObject listing = JsonParser.parseString("{\"productId\": 42, \"title\": \"湖边小屋\", \"checkinGuides\": ["
                    + "{\"title\": \"门锁密码\", \"url\": \"https://guide.example/lock\"},"
                    + "{\"title\": \"停车\", \"url\": \"https://guide.example/parking\"},"
                    + "{\"title\": \"全部指南\", \"url\": \"https://guide.example/all\"}]}").getAsJsonObject();
            backend.hostUser.addProduct("token-host", listing);
            PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
            PhxStorageUtils.putString(app, "dev_config_host", backend.url());
            // Cleared before onCreate runs again, so the atom is built anew after the host
            // settings are stored.
            PhoenixAtom.instance = null;
            app.onCreate();

            // A listing the backend does not know: the request fails and says so.
            CheckInGuideActivity unknown = open(app, 7L);
            assertFalse(unknown.refreshLayout.isRefreshing());
            assertEquals("no such listing", ShadowToast.getTextOfLatestToast());
            // A listing without guides: the loading ends on the empty list.
            backend.hostUser.addProduct("token-host", JsonParser.parseString("{\"productId\": 43, \"title\": \"山间木屋\"}").getAsJsonObject());
            assertFalse(open(app, 43L).refreshLayout.isRefreshing());

            CheckInGuideActivity screen = open(app, 42L);
            assertFalse(screen.refreshLayout.isRefreshing());
            // the last guide links all of them: it is what "send all" sends, not a row
            assertEquals(2, screen.adapter.getItemCount());
            assertEquals("全部指南", screen.title);
            // Measured and laid out by hand at 1080 by 1920, so the list has bound its first row
            // before it is clicked.
            screen.recyclerView.measure(0, 0);
            screen.recyclerView.layout(0, 0, 1080, 1920);
            View row = screen.recyclerView.getChildAt(0);
            row.findViewById(R.id.tv_check_in_guide_send).performClick();

            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // The sent text is the guide title, a colon, a newline, then its url with the
            // listing's productId 42 added as a query.
            assertEquals("门锁密码:\nhttps://guide.example/lock?productId=42",
                    shadowOf(screen).getResultIntent().getStringExtra("messages"));
        } finally {
            backend.stop();
        }
    }
}
