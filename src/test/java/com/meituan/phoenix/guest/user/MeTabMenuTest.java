/*
 * Points the app at a freshly started backend through two stored dev-config values, rebuilds the
 * app's singleton, then opens the main screen on its me tab by deep link. The test waits for the
 * menu request to reach the backend, lays out the nested menu lists, and checks the entries and
 * the link the first entry opens. The backend is stopped in finally whatever the outcome.
 */
package com.meituan.phoenix.guest.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.MainActivity;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MeTabMenuTest {
    /**
     * Measures and lays out at a fixed 720 by 1280 so a RecyclerView creates child views that
     * getChildAt can reach.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The backend configures no menu, so the tab shows the bundled guest menu; a row opens its link. */
    @Test
    public void meTabShowsTheBundledMenuWhenTheBackendConfiguresNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start();
        try {
            PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
            PhxStorageUtils.putString(app, "dev_config_host", backend.url());
            // Clearing the singleton lets onCreate build it again with the host just stored.
            PhoenixAtom.instance = null;
            app.onCreate();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/guest/main?tabIndex=4"));
            assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
            Activity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
            // Polls up to 100 times, about 10 seconds, until the menu request appears in the
            // backend's log, idling the main looper each round so responses get handled.
            for (int i = 0; i < 100 && !backend.requests().contains("POST /ad/api/v1/delivery/getMcByMcKeys"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Half a second more lets the answer to that request reach the views.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            RecyclerView menu = activity.findViewById(R.id.rv_op_list);
            layOut(menu);
            // The inner list sits in the first row of the outer one and needs its own layout
            // before its children exist.
            RecyclerView entries = menu.getChildAt(0).findViewById(R.id.rv_op_item_list);
            layOut(entries);
            // Four bundled entries, with known titles at positions 0 and 2.
            assertEquals(4, entries.getAdapter().getItemCount());
            assertEquals("我的订单", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_op_title)).getText().toString());
            assertEquals("钱包", ((TextView) entries.getChildAt(2).findViewById(R.id.tv_op_title)).getText().toString());

            // Clicking the first entry's root starts a link that resolves to PhxMRNActivity with
            // mrn_entry c-order-list.
            entries.getChildAt(0).findViewById(R.id.rl_op_item_root).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(PhxMRNActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
            assertEquals("c-order-list", opened.getData().getQueryParameter("mrn_entry"));
        } finally {
            backend.stop();
        }
    }
}
