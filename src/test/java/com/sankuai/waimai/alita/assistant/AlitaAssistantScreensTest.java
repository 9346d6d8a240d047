/*
 * Covers the assistant's developer settings list and its bundle screen. The settings tests find
 * rows in the adapter's visibleItems, by title or by storage key, and drive them through the
 * adapter's getView and the ListView. Turning the log switch on must write the key to both
 * TakeoutStorage and DevelopStorage. A row view recycled for another setting must not change the
 * first setting's stored value. The bundle test writes a js folder with one file under the bundle
 * root. The bundle screen must then list the folder and open it on a tap.
 */
package com.sankuai.waimai.alita.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.sankuai.waimai.alita.assistant.bundle.AlitaBundleManageActivity;
import com.sankuai.waimai.alita.assistant.bundle.BundleManageFragment2;
import com.sankuai.waimai.alita.assistant.platform.config.TreeItem;
import com.sankuai.waimai.alita.assistant.platform.utils.DevelopStorage;
import com.sankuai.waimai.alita.assistant.platform.utils.TakeoutStorage;
import com.sankuai.waimai.alita.bundle.BundleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class AlitaAssistantScreensTest {
    /**
     * The application context is the root for the bundle directory in the last test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingSwitchIsKeptAndTheBundleRowOpensTheBundleScreen() {
        AlitaDevSettingActivity activity = Robolectric.buildActivity(AlitaDevSettingActivity.class).setup().get();
        ListView list = activity.listView;
        // A ListView has no size until it is measured and laid out; the 10000 px height leaves
        // room for every row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        // An index of -1 means no row with that title was found.
        int log = -1;
        int bundles = -1;
        for (int i = 0; i < activity.adapter.visibleItems.size(); i++) {
            TreeItem item = (TreeItem) activity.adapter.visibleItems.get(i);
            // Titles are matched by their exact text, Chinese characters included, so renaming a
            // row breaks the lookup.
            if ("显示QA测试log".equals(item.getTitle())) {
                log = i;
            } else if ("Alita本地Bundle管理页".equals(item.getTitle())) {
                bundles = i;
            }
        }
        // A null convertView makes the adapter build a fresh row bound to the log item; checking
        // its switch goes through that row's listener.
        View row = list.getAdapter().getView(log, null, list);
        ((Switch) row.findViewById(ResIds.id_env_switch)).setChecked(true);
        // The setting is expected in both stores under the same key, "alita_log_enable", with
        // false as the fallback if nothing was written.
        assertTrue(TakeoutStorage.getBoolean(activity, "alita_log_enable", false));
        assertTrue(DevelopStorage.getBoolean(activity, "alita_log_enable", false));

        // performItemClick passes the position as both the position and the id.
        list.performItemClick(list.getAdapter().getView(bundles, null, list), bundles, bundles);
        assertEquals(AlitaBundleManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A switch row that the list hands on to another setting leaves the first setting as stored. */
    @Test
    public void aSwitchRowReusedForAnotherSettingLeavesTheFirstOneAsStored() {
        AlitaDevSettingActivity activity = Robolectric.buildActivity(AlitaDevSettingActivity.class).setup().get();
        int horn = -1;
        int burrow = -1;
        for (int i = 0; i < activity.adapter.visibleItems.size(); i++) {
            // Here rows are matched by value, which is the storage key, not by title.
            String key = ((TreeItem) activity.adapter.visibleItems.get(i)).getValue();
            if ("alita_horn_develop".equals(key)) {
                horn = i;
            } else if ("alita_debug".equals(key)) {
                burrow = i;
            }
        }
        ListView list = activity.listView;
        // The row is first bound to the horn key and then handed as convertView to the burrow row,
        // which rebinds the same switch.
        View row = list.getAdapter().getView(horn, null, list);
        list.getAdapter().getView(burrow, row, list);
        // A fresh row for the horn key reads its state from storage, so the checked assertion
        // shows the rebinding above wrote nothing into the horn setting.
        row = list.getAdapter().getView(horn, null, list);
        assertTrue(((Switch) row.findViewById(ResIds.id_env_switch)).isChecked());
    }

    @Test
    public void bundleScreenListsTheStoredBundlesAndOpensAFolderOnATap() throws Exception {
        // The js folder sits under the bundle root; mkdirs returns quietly if it already exists.
        File js = new File(BundleManager.getInstance().getRootDir(app), "js");
        js.mkdirs();
        try (FileWriter out = new FileWriter(new File(js, "main.js"))) {
            out.write("main();");
        }
        AlitaBundleManageActivity activity = Robolectric.buildActivity(AlitaBundleManageActivity.class).setup().get();
        // Idling the main looper commits the fragment transaction, so the "bundles" fragment can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("bundles") instanceof BundleManageFragment2);
        RecyclerView list = activity.findViewById(ResIds.alita_bundle_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Before any tap, the root holds one entry, the js folder, shown with a trailing slash.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("js/", ((TextView) list.getChildAt(0)).getText().toString());

        // Tapping the folder opens it; the list is measured and laid out again so it creates a
        // view for the new row.
        list.getChildAt(0).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // After the tap there are two entries, the folder and main.js, and main.js is the second
        // child.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("main.js", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
