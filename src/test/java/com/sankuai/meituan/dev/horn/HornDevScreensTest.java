/*
 * Walks the Horn developer screens in Robolectric. Each screen is reached through an intent that
 * the manifest must resolve to it, then driven through its views. setUp initializes Horn and saves
 * one known config, phx_dev_config, which the list, edit, switch and recent screens then show. The
 * helpers wait on background work by idling the main looper, open resolved screens, lay out lists
 * so rows exist, and read the next started intent.
 */
package com.sankuai.meituan.dev.horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.devtools.R;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;
import com.sankuai.meituan.dev.horn.networkmonitor.UninitializedInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HornDevScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Horn.init(app);
        // Every test starts with this config saved, with open set to true.
        Horn.saveHornConfig("phx_dev_config", "{\"open\":true}");
    }

    /**
     * Polls done up to 500 times at 20 ms each, about 10 seconds, idling the main looper each
     * time, then asserts it so a timeout fails the test.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    /** The activity that the manifest resolves the intent to, started with it. */
    private <T extends Activity> T open(Class<T> expected, Intent intent) {
        // setPackage keeps resolution inside this app, and the assertion checks that the manifest
        // maps the intent to the expected class.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0);
        assertEquals(expected.getName(), info.activityInfo.name);
        // The screen is built from the same intent, so its extras and data reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private <T extends Activity> T openLink(Class<T> expected, String link) {
        return open(expected, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private static void layOut(View view) {
        // Exact 480 by 800 specs give the view a fixed size, so a RecyclerView lays out and binds
        // its visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private Intent nextStarted(Activity activity) {
        // Takes the next intent the screen started, removing it from Robolectric's queue so each
        // call sees a newer one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuOpensTheListScreensByTheirLinks() {
        HornConfigActivity menu = Robolectric.buildActivity(HornConfigActivity.class).setup().get();
        // buttons and screens are parallel arrays: the button at index i must open the screen at
        // index i.
        int[] buttons = {R.id.horn_debug_edit, R.id.btn_network_list, R.id.btn_focus_config, R.id.btn_uninitialied_list};
        Class<?>[] screens = {HornConfigListActivity.class, RecentConfigActivity.class, FocusConfigListActivity.class,
                HornUninitializedListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent intent = nextStarted(menu);
            // The intent is resolved through the package manager, so the manifest decides which
            // screen it opens.
            assertEquals(screens[i].getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
    }

    @Test
    public void configListCachePageShowsKeptConfigs() throws Exception {
        HornConfigListActivity activity = openLink(HornConfigListActivity.class, "imeituan://www.meituan.com/dev/hornconfiglist");
        // The list screen has three tabs, and page 1 holds the cache fragment.
        assertEquals(3, activity.tabLayout.getTabCount());
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        final HornConfigFragment cache = (HornConfigFragment) activity.cacheFragment;
        // The cache list loads in the background, so the test waits until its adapter lists the
        // config saved in setUp.
        await(() -> cache.configAdapter != null && cache.configAdapter.getItems().contains("phx_dev_config"));
    }

    @Test
    public void configFragmentOpensTheEditScreenForATappedConfig() throws Exception {
        // The store copies the saved config into its test directory, so the debug tab lists
        // exactly one config.
        HornConfigStore.init(app);
        HornConfigStore.copyToTestDir("phx_dev_config");
        // A link with another scheme and host resolves to the same list screen.
        HornConfigListActivity activity = openLink(HornConfigListActivity.class, "devapp://www.devapp.example/dev/hornconfiglist");
        final HornConfigFragment debug = (HornConfigFragment) activity.debugFragment;
        await(() -> debug.configAdapter != null && debug.configAdapter.getCount() == 1);
        ListView list = debug.listView;
        // Tapping the first row starts the edit screen with isDebug set.
        list.performItemClick(debug.configAdapter.getView(0, null, list), 0, 0);
        Intent intent = nextStarted(activity);
        assertTrue(intent.getBooleanExtra("isDebug", false));
        HornConfigEditActivity edit = open(HornConfigEditActivity.class, intent);
        assertEquals("phx_dev_config", ((TextView) edit.findViewById(R.id.tv_name1)).getText().toString());
    }

    @Test
    public void devFragmentSwitchPutsAConfigInDebugAndRefreshesIt() throws Exception {
        final List<String> heard = new ArrayList<>();
        // The callback records each result Horn hands it for the config.
        Horn.register("phx_dev_config", new HornCallback() {
            @Override
            public void onChanged(boolean enable, String result) {
                heard.add(result);
            }
        });
        HornConfigListActivity activity = openLink(HornConfigListActivity.class, "imeituan://www.meituan.com/dev/hornconfiglist");
        HornDevFragment page = (HornDevFragment) activity.environmentFragment;
        assertEquals(1, page.adapter.getCount());
        View row = page.adapter.getView(0, null, page.listView);
        Switch toggle = (Switch) row.findViewById(R.id.switchButton);
        toggle.setPressed(true);
        toggle.performClick();
        // Turning the switch on stores the config name as true in the HORN_DEBUG storage.
        assertTrue(CIPStorageCenter.instance(app, "HORN_DEBUG", 0).getBoolean("phx_dev_config", false));
        // The callback hears two results, and the second, after the switch, is the saved config's
        // text.
        assertEquals(2, heard.size());
        assertEquals("{\"open\":true}", heard.get(1));
    }

    @Test
    public void editScreenSavesTheCustomerConfigToTheDebugCopy() {
        // A custom action and a link carry the config name in type, with isAuto false.
        Intent intent = new Intent("com.sankuai.meituan.dev.horn.EDIT", Uri.parse("demoapp://www.demoapp.example/dev/hornedit"))
                .putExtra("type", "phx_dev_config").putExtra("isAuto", false);
        HornConfigEditActivity activity = open(HornConfigEditActivity.class, intent);
        EditText custom = (EditText) activity.findViewById(R.id.custom_config);
        // The custom box shows the saved config pretty-printed, with a newline and a tab.
        assertEquals("{\n\t\"open\": true\n}", custom.getText().toString());
        custom.setText("{\"open\": false}");
        activity.findViewById(R.id.save).performClick();
        // The saved customer config comes back compacted, with the space after the colon gone.
        assertEquals("{\"open\":false}", HornConfigStore.loadConfigMap("phx_dev_config", true, false).get("customer"));
    }

    @Test
    public void focusListAddsAConfigFromItsDialog() {
        FocusConfigListActivity activity = openLink(FocusConfigListActivity.class, "imeituan://www.meituan.com/dev/focusconfig");
        // The count comes from NetworkMonitor's list, so the screen's adapter must follow that
        // list.
        int before = NetworkMonitor.getFocusConfigs().size();
        activity.findViewById(R.id.iv_center_add).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_config_name)).setText(" phx_focus ");
        // The name typed above has surrounding spaces, and it is stored trimmed, as the last
        // assertion checks.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(before + 1, activity.listView.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.listView.getVisibility());
        assertTrue(NetworkMonitor.getFocusConfigs().contains("phx_focus"));
    }

    /** A config used before the SDK was up, as the monitor records it, is listed with its time and stack. */
    @Test
    public void uninitializedListShowsTheMonitorsEntriesAndGoesBack() {
        UninitializedInfo early = new UninitializedInfo();
        early.time = "12:00:01";
        early.stackInfo = "at phx.Early.use()";
        // The entry goes straight into the monitor's shared list and is taken out again below, so
        // other tests don't see it.
        NetworkMonitor.getUninitializedList().add(early);
        HornUninitializedListActivity activity = openLink(HornUninitializedListActivity.class, "imeituan://www.meituan.com/dev/uninitialized");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        // The list is laid out so the RecyclerView binds its single row.
        layOut(list);
        assertEquals(1, list.getChildCount());
        assertEquals("12:00:01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        assertEquals("at phx.Early.use()", ((TextView) list.getChildAt(0).findViewById(R.id.tv_stack_info)).getText().toString());
        NetworkMonitor.getUninitializedList().remove(early);
        // The back icon finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postDetailListsTheAnsweredConfigsAndMarksTestOnes() {
        HashMap<String, String> request = new HashMap<>();
        // a_config asks with os=android_test and b_config with os=android, and the response map is
        // a copy of the request map.
        request.put("a_config", "os=android_test");
        request.put("b_config", "os=android");
        HashMap<String, String> response = new HashMap<>(request);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("devapp://www.devapp.example/dev/postdetail"))
                .putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP", request)
                .putExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP", response);
        HornPostDetailActivity activity = open(HornPostDetailActivity.class, intent);
        // The count view shows the number of requested configs, 2.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_request_config_count)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_list);
        layOut(list);
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            // HashMap order is not fixed, so each row is checked by its name: a_config is labelled
            // as test and b_config as formal.
            assertEquals(name.startsWith("a") ? "测试" : "正式", ((TextView) row.findViewById(R.id.tv_isDebug)).getText().toString());
        }
        list.getChildAt(0).performClick();
        // A tapped row starts an intent that must resolve to the edit screen.
        open(HornConfigEditActivity.class, nextStarted(activity));
    }

    @Test
    public void recentListShowsHornExchangesAndFiltersByMethod() throws Exception {
        HornDeveloperKit.init(app);
        // Records are cleared so the only exchange listed is the one from this registration.
        NetworkMonitor.clearRecords();
        Horn.register("phx_dev_config", new HornCallback() {
            @Override
            public void onChanged(boolean enable, String result) {
            }
        });
        // Idling lets the request started by registering be recorded before the screen opens.
        shadowOf(Looper.getMainLooper()).idle();
        RecentConfigActivity activity = openLink(RecentConfigActivity.class, "imeituan://www.meituan.com/dev/recentconfig");
        assertEquals(1, activity.adapter.getItemCount());
        // Unchecking the post filter hides the single recorded exchange, and checking it again
        // brings it back.
        activity.postCheckBox.setChecked(false);
        assertEquals(0, activity.adapter.getItemCount());
        activity.postCheckBox.setChecked(true);
        RecyclerView list = activity.recyclerView;
        layOut(list);
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(activity);
        // The detail intent carries the response map, in which the config maps to the text saved
        // in setUp.
        HashMap<?, ?> answered = (HashMap<?, ?>) detail.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP");
        assertEquals("{\"open\":true}", answered.get("phx_dev_config"));
        open(HornPostDetailActivity.class, detail);
    }
}
