/*
 * Exercises the video debug screens end to end. Plays are fed through the player monitor module
 * and gathered by the statistic registry singleton. Each screen is built with Robolectric and read
 * back through its views, and screens that start others are checked through the next started
 * intent. The registry outlives a single test, so before each test its auto-debug flag is turned
 * off and its history and listener are cleared. The main looper is idled by hand so that posted
 * updates reach the views before they are read.
 */
package com.dianping.videodebug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dianping.cache.CacheDirectory;
import com.dianping.imagemanager.videoview.R;
import com.dianping.picassocontroller.bridge.StatusHandler;
import com.dianping.picassocontroller.vc.PicassoVCHost;
import com.dianping.videocache.cache.file.FileCacheIndex;
import com.dianping.videomonitor.DPPlayerMonitorModule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The video debug kit: its screens over the statistics that the player monitor module gathers. */
@RunWith(RobolectricTestRunner.class)
public class VideoDebugScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<JSONObject> results = new ArrayList<>();
    /**
     * Collects whatever the module reports back; the tests give the calls a handler but never read
     * its results.
     */
    private final StatusHandler handler = results::add;

    @Before
    public void startClean() {
        StatisticRegistry.getInstance().setAutoDebug(false);
        StatisticRegistry.getInstance().clearHistory(app);
        StatisticRegistry.getInstance().setListener(null);
    }

    /**
     * Sends one user play, then the prepared and render events for the same play id, in that
     * order. Times are absolute milliseconds, and the screens are expected to measure prepare and
     * render against start.
     */
    private void play(String pid, long start, long trigger, long prepared, long render) throws Exception {
        DPPlayerMonitorModule module = new DPPlayerMonitorModule();
        PicassoVCHost host = new PicassoVCHost(app, null, null);
        module.monitorUserPlay(host, new JSONObject().put("playId", pid).put("timestamp", start).put("triggerTime", trigger).put("cid", "shop"), handler);
        module.videoMonitor(host, new JSONObject().put("videoAction", "prepared").put("argument", new JSONObject().put("playId", pid).put("timestamp", prepared)), handler);
        module.videoMonitor(host, new JSONObject().put("videoAction", "render").put("argument", new JSONObject().put("playId", pid).put("timestamp", render)), handler);
    }

    @Test
    public void homeSwitchesMonitoringAndShowsWhatTheMonitorGathers() throws Exception {
        DebugVideoHomeActivity home = Robolectric.buildActivity(DebugVideoHomeActivity.class).setup().get();
        Switch performance = home.findViewById(R.id.player_performance_switch);
        Switch intercept = home.findViewById(R.id.report_intercept);
        assertFalse(intercept.isChecked());
        // The two switches are linked: turning performance monitoring on also checks the report
        // intercept switch.
        performance.setChecked(true);
        assertTrue(intercept.isChecked());
        assertTrue(home.testIdText.getText().toString().contains(PlayerRegistry.getInstance().getTestId()));
        // The switch state is persisted as the string true under this key and group, so it
        // outlasts the activity.
        assertEquals("true", CacheDirectory.getInstance().get("monitorStatisticEnable", "Switch"));

        play("p1", 1000, 100, 1200, 1500);
        play("p2", 5000, 50, 5100, 5200);
        shadowOf(Looper.getMainLooper()).idle();
        // Render minus start is 500 ms for p1 and 200 ms for p2, which averages 350. Prepared
        // minus start is 200 and 100, which averages 150.
        assertEquals("350", ((TextView) home.findViewById(R.id.player_avg_time)).getText().toString());
        assertEquals("150", ((TextView) home.findViewById(R.id.prepare_time)).getText().toString());
        // Only p2 renders within 300 ms of its start, so one play of two gives 50.00%, and the 2
        // in brackets is the number of plays.
        assertEquals("50.00%(2)", ((TextView) home.findViewById(R.id._300_user_render_percent)).getText().toString());

        // A new instance of the screen shows the same average, so the figures are kept by the
        // registry rather than by the activity.
        DebugVideoHomeActivity reopened = Robolectric.buildActivity(DebugVideoHomeActivity.class).setup().get();
        assertEquals("350", ((TextView) reopened.findViewById(R.id.player_avg_time)).getText().toString());

        // The link also works in reverse: turning the intercept off turns performance monitoring
        // off.
        intercept.setChecked(false);
        assertFalse(performance.isChecked());
        home.findViewById(R.id.view_detail).performClick();
        assertEquals(DebugVideoStatisticListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listFiltersByTheChosenTimeAndOpensARecordsEvents() throws Exception {
        StatisticRegistry.getInstance().setMonitorStatisticEnable(true);
        // The slow play prepares in 400 ms and renders in 600 ms; the fast one takes 50 and 100.
        play("slow", 1000, 0, 1400, 1600);
        play("fast", 2000, 0, 2050, 2100);
        DebugVideoStatisticListActivity list = Robolectric.buildActivity(DebugVideoStatisticListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        assertEquals(2, rows.getAdapter().getCount());
        ((Spinner) list.findViewById(R.id.select_title)).setSelection(1);
        ((TextView) list.findViewById(R.id.select_value)).setText("100");
        // With the second criterion and a value of 100, only the slow play is expected to remain.
        list.findViewById(R.id.btn_select).performClick();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("slow", ((StatisticRecord) rows.getAdapter().getItem(0)).pid);

        Intent open = new Intent(app, DebugVideoStatisticDetailActivity.class).putExtra("pid", "slow");
        DebugVideoStatisticDetailActivity detail = Robolectric.buildActivity(DebugVideoStatisticDetailActivity.class, open).setup().get();
        ListView events = detail.findViewById(R.id.list_view);
        // The detail for one play id is expected to list four events, the first carrying its 400
        // ms prepare time.
        assertEquals(4, events.getAdapter().getCount());
        assertTrue(events.getAdapter().getItem(0).toString().contains("prepareTime=400"));
    }

    @Test
    public void autoDebugBroadcastTurnsMonitoringOnAndSavesWhatTheDataScreenLists() throws Exception {
        // The statistics directory is emptied so that the single file counted later can only come
        // from this save.
        File dir = CacheDirectories.getStatisticsDir(app);
        for (File f : dir.listFiles()) {
            f.delete();
        }
        // The broadcast is limited to this package. Its debug_int extra is expected to switch both
        // monitoring and report interception on once the main looper runs the receiver.
        app.sendBroadcast(new Intent("com.dianping.videodebug.AUTO_DEBUG").setPackage(app.getPackageName()).putExtra("debug_int", 101));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StatisticRegistry.getInstance().monitorStatisticEnable);
        assertTrue(StatisticRegistry.getInstance().interceptNormalReport);

        DebugVideoDataManageActivity data = Robolectric.buildActivity(DebugVideoDataManageActivity.class).setup().get();
        data.findViewById(R.id.save_statistic).performClick();
        // Saving runs off the main thread, so the loop polls every 100 ms, for at most 250 rounds
        // (25 s), until the file list fills.
        for (int i = 0; i < 250 && data.files.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ((ListView) data.findViewById(R.id.list_view)).getAdapter().getCount());

        // Deleting asks for confirmation first; only the positive button is expected to empty both
        // the list and the directory.
        data.findViewById(R.id.btn_delete_statistics).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, data.files.size());
        assertEquals(0, dir.listFiles().length);
    }

    @Test
    public void playerMonitorListsLivePlayersAndCacheScreenDeletesAVideo() throws Exception {
        com.dianping.videodebug.clickfilter.PlayerInfo player = new com.dianping.videodebug.clickfilter.PlayerInfo("live-1");
        PlayerRegistry.getInstance().register(player);
        DebugVideoPlayerMonitorActivity monitor = Robolectric.buildActivity(DebugVideoPlayerMonitorActivity.class).setup().get();
        ListView shown = monitor.findViewById(R.id.list_view);
        // Without a measure and layout the ListView creates no child rows, and the loop below
        // would find nothing to click.
        shown.measure(0, 0);
        shown.layout(0, 0, 1080, 1920);
        for (int i = 0; i < shown.getChildCount(); i++) {
            TextView row = shown.getChildAt(i).findViewById(R.id.data);
            // Each row's text starts with pid=, the player id and a newline; the newline keeps
            // other ids that begin the same way from matching.
            if (row.getText().toString().startsWith("pid=live-1\n")) {
                row.performClick();
            }
        }
        Intent detail = shadowOf(monitor).getNextStartedActivity();
        assertEquals(DebugVideoStatisticDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("live-1", detail.getStringExtra("pid"));
        PlayerRegistry.getInstance().unregister("live-1");

        // The cache root is emptied so that only the files written below are listed.
        File root = CacheDirectory.getDirectory("NetworkVideo", 60 * 60 * 1000);
        for (File f : root.listFiles()) {
            f.delete();
        }
        // A complete 2048-byte video with no index file.
        try (FileOutputStream out = new FileOutputStream(new File(root, "done.mp4"))) {
            out.write(new byte[2048]);
        }
        // An empty partial download plus an index, stored in its parcel form, for an 8192-byte
        // file whose first 4096 bytes are present.
        new File(root, "part.download").createNewFile();
        FileCacheIndex index = new FileCacheIndex(8192);
        index.addInterval(new FileCacheIndex.Interval(0, 4096));
        Parcel parcel = Parcel.obtain();
        index.writeToParcel(parcel, 0);
        try (FileOutputStream out = new FileOutputStream(new File(root, "part.idx"))) {
            out.write(parcel.marshall());
        }
        parcel.recycle();

        DebugVideoCacheActivity cache = Robolectric.buildActivity(DebugVideoCacheActivity.class).setup().get();
        // The screen is expected to show two entries: the complete file, and the partial download
        // paired with its index.
        assertEquals(2, cache.adapter.getCount());
        ListView rows = cache.findViewById(R.id.list_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        TextView delete = null;
        for (int i = 0; i < cache.adapter.getCount(); i++) {
            if (cache.adapter.itemAt(i).downloadFile != null) {
                // The partial entry reports the 8192 total from its index, not its bytes on disk.
                assertEquals(8192, cache.adapter.itemAt(i).size);
                delete = rows.getChildAt(i).findViewById(R.id.delete);
            }
        }
        assertNotNull(delete);
        // Deleting the partial entry removes its index and leaves the complete video untouched.
        delete.performClick();
        assertEquals(1, cache.adapter.getCount());
        assertFalse(new File(root, "part.idx").exists());
        assertTrue(new File(root, "done.mp4").exists());
    }

    @Test
    public void experimentScreenListsThePlayersConfigKeys() {
        DebugVideoExperimentActivity experiments = Robolectric.buildActivity(DebugVideoExperimentActivity.class).setup().get();
        // The screen is expected to list seven keys, the first being skr_player with type 1.
        assertEquals(7, experiments.items.size());
        assertEquals("skr_player", experiments.items.get(0).key);
        assertEquals(1, experiments.items.get(0).type);
    }
}
