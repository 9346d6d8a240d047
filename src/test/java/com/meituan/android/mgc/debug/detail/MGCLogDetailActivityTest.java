/*
 * Opens MGCLogDetailActivity over the container log kept by Logger2 and checks its list, search
 * and clear controls. The log is cleared and two lines are added before the screen is built, so
 * the row count is known. Typing filters the list, the delete icon shows while there is search
 * text and empties the field when tapped, and the clear button empties both the list and the log.
 */
package com.meituan.android.mgc.debug.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.mgc.Ids;
import com.meituan.android.mgc.utils.log.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MGCLogDetailActivityTest {

    @Test
    public void logScreenListsSearchesAndClearsTheContainerLog() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, MGCLogDetailActivity.class));
        // Fails here if the activity is not declared in the manifest.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        // Logger2 is static and shared across tests, so it is emptied first.
        Logger2.clear();
        Logger2.info("GameA", "bundle loaded");
        Logger2.debug("GameB", "engine boot");

        MGCLogDetailActivity activity = Robolectric.buildActivity(MGCLogDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(Ids.log_rv);
        // the two entries above and the screen's own start
        assertEquals(3, list.getAdapter().getItemCount());

        EditText search = activity.findViewById(Ids.log_search_edit_et);
        // Only the GameB line contains engine, so one row remains.
        search.setText("engine");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(Ids.log_search_delete_iv).getVisibility());
        activity.findViewById(Ids.log_search_delete_iv).performClick();
        assertEquals(View.GONE, activity.findViewById(Ids.log_search_delete_iv).getVisibility());
        // After the search is cleared, the list shows every line the log holds again.
        assertEquals(Logger2.getLines().size(), list.getAdapter().getItemCount());

        activity.findViewById(Ids.log_clear).performClick();
        // Posted work is drained before the counts are read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, Logger2.getLines().size());
    }
}
