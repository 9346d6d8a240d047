/*
 * Loads one check entry into AcceptCheckActivity's list and picks a mode from the dialog its row
 * opens. It then checks the rule AcceptCheckManager holds for the entry's URL, until the reset
 * menu item clears it.
 */
package com.sankuai.meituan.dev.acceptcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.meituan.android.singleton.ApplicationSingleton;
import com.sankuai.meituan.dev.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AcceptCheckActivityTest {
    @Test
    public void chosenModeBecomesTheRuleUntilReset() {
        ApplicationSingleton.bindInstance((Application) RuntimeEnvironment.getApplication());
        // The singleton is cleared so the test starts from a fresh manager.
        AcceptCheckManager.instance = null;
        AcceptCheckActivity activity = Robolectric.buildActivity(AcceptCheckActivity.class).setup().get();
        // There is one entry, poi, with two modes: normal keeps the URL and empty adds empty=1.
        activity.adapter.setData(new Gson().fromJson("{\"list\":[{\"name\":\"poi\",\"originUrl\":\"http://a.test/poi\","
                + "\"mode\":{\"normal\":\"http://a.test/poi\",\"empty\":\"http://a.test/poi?empty=1\"}}]}", AcceptCheckList.class));
        RecyclerView list = (RecyclerView) activity.findViewById(IdRes.listview);
        // RecyclerView creates its rows only on layout, so it is measured and laid out before its
        // first child is clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        list.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the dialog is the empty mode, as the next assertions show.
        Shadows.shadowOf(dialog).clickOnItem(1);
        assertEquals("empty", AcceptCheckManager.getInstance().getRuleName("http://a.test/poi"));
        // The rule is keyed by the entry's original URL and holds the chosen mode's URL as its
        // value.
        assertEquals("http://a.test/poi?empty=1", AcceptCheckManager.getInstance().rules.get("http://a.test/poi").value);

        // The menu item is matched by its reset title, and afterwards no rule name remains for the
        // URL.
        activity.onOptionsItemSelected(new RoboMenuItem().setTitle("重置"));
        assertNull(AcceptCheckManager.getInstance().getRuleName("http://a.test/poi"));
    }
}
