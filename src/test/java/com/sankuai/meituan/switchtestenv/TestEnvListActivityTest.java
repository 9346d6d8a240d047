/*
 * Checks the env list fragment's two load outcomes and the tap that follows: a failed load shows
 * the empty view with its error text, a loaded reply lists env names in reply order, and tapping a
 * row starts the URL list screen with that env's id.
 */
package com.sankuai.meituan.switchtestenv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TestEnvListActivityTest {
    @Test
    public void tappedEnvOpensItsUrls() {
        TestEnvListActivity activity = Robolectric.buildActivity(TestEnvListActivity.class).setup().get();
        // The fragment is found at android.R.id.content, and its load callbacks are then invoked
        // directly with prepared results.
        EnvListFragment fragment = (EnvListFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        fragment.onEnvListFailed();
        TextView empty = (TextView) fragment.getListView().getEmptyView();
        assertTrue(empty.isShown());
        assertEquals("Could not load the list", empty.getText().toString());
        // Gson parses the ids in a raw Map as doubles, yet the assertion below expects envId as
        // the int 7 for the dev row.
        fragment.onEnvListLoaded(new Gson().fromJson("{\"data\":[{\"id\":3,\"name\":\"stage\"},{\"id\":7,\"name\":\"dev\"}]}", Map.class));
        ListView list = fragment.getListView();
        assertEquals("dev", list.getAdapter().getItem(1));
        // Row 1 is the second entry, dev, whose id is 7.
        Shadows.shadowOf(list).performItemClick(1);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TestEnvUrlListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("envId", 0));
    }
}
