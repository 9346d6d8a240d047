/*
 * Checks how MapNavigationHelper picks a map app. The tests register fake apps for its geo intent
 * in Robolectric's package manager, call startNavigation, and then read the started intent, the
 * chooser dialog and the stored choice. With two apps a dialog lists them plus a checkbox row, and
 * a tap writes the package to pref_key_map_choice only when that box is checked. With a single app
 * that gets no link of its own, the end point is sent as a geo URI.
 */
package com.meituan.android.phoenix.common.mrn.view.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapNavigationHelperTest {
    /**
     * Builds a resolvable entry for a fake map app: the activity name comes from the package, and
     * the label that the chooser shows comes from nonLocalizedLabel.
     */
    private static ResolveInfo mapApp(String packageName, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.nonLocalizedLabel = name;
        return info;
    }

    /** With two map apps the chooser lists them and the remember box; an app tapped with the box checked (only then) is kept for later. */
    @Test
    public void theChooserListsTheMapAppsAndKeepsTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both apps resolve the same geo intent, in this order, so chooser rows 0 and 1 follow it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(MapNavigationHelper.buildGeoIntent(), mapApp("com.baidu.BaiduMap", "Baidu"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(MapNavigationHelper.buildGeoIntent(), mapApp("com.autonavi.minimap", "Amap"));

        // an app tapped with the box unchecked opens, and the chooser is asked again next time
        MapNavigationHelper.startNavigation(activity, "31.23,121.47", "起点", "31.24,121.48", "终点", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper lets the dialog appear, and row 0 is the first app registered.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The empty string shows that nothing was stored, because the box was unchecked.
        assertEquals("", PhxStorageUtils.getString3(activity, "pref_key_map_choice"));
        assertEquals("com.baidu.BaiduMap", shadowOf(activity).getNextStartedActivity().getPackage());

        MapNavigationHelper.startNavigation(activity, "31.23,121.47", "起点", "31.24,121.48", "终点", null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter rows = chooser.getListView().getAdapter();
        // Three rows: the two apps, plus the checkbox row at index 2.
        assertEquals(3, rows.getCount());
        assertEquals("Amap", ((TextView) rows.getView(1, null, chooser.getListView()).findViewById(R.id.label)).getText().toString());
        ((CheckBox) rows.getView(2, null, chooser.getListView()).findViewById(R.id.check)).setChecked(true);
        // The box was checked in its row's view before this tap, so the chosen package is stored.
        shadowOf(chooser).clickOnItem(1);

        assertEquals("com.autonavi.minimap", PhxStorageUtils.getString3(activity, "pref_key_map_choice"));
        assertEquals("com.autonavi.minimap", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    /** A map app that can't take its own link is sent the end point as a plain geo link. */
    @Test
    public void aMapAppWithoutItsOwnLinkIsSentTheEndPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(MapNavigationHelper.buildGeoIntent(), mapApp("com.baidu.BaiduMap", "Baidu"));
        MapNavigationHelper.startNavigation(activity, "31.23,121.47", "起点", "31.24,121.48", "终点", null);
        // The end coordinates appear twice, with the end label in parentheses after q.
        assertEquals("geo:31.24,121.48?q=31.24,121.48(终点)", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
