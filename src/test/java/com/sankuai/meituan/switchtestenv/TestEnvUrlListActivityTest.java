/*
 * Follows one env's URL list through failure, load, edit and write-back: the failure callback
 * shows the empty view, the load callback lists the reply's data strings, tapping a row starts the
 * edit screen for a result carrying that URL, and the returned newurl must replace the same row.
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
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TestEnvUrlListActivityTest {
    @Test
    public void editedUrlReplacesListedOne() {
        Intent intent = new Intent().putExtra("envId", 7);
        TestEnvUrlListActivity activity = Robolectric.buildActivity(TestEnvUrlListActivity.class, intent).setup().get();
        UrlListFragment fragment = (UrlListFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Both callbacks receive env id 7, matching the envId extra the activity was launched
        // with.
        fragment.onUrlListFailed(7);
        assertTrue(((TextView) fragment.getListView().getEmptyView()).isShown());
        Map reply = new Gson().fromJson("{\"data\":[\"http://a.test/api\",\"http://b.test/api\"]}", Map.class);
        fragment.onUrlListLoaded(reply, 7);
        ListView list = fragment.getListView();
        // Row 1 is the second URL, so the edit intent must carry that one.
        Shadows.shadowOf(list).performItemClick(1);
        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent edit = shadow.getNextStartedActivityForResult().intent;
        assertEquals(TestEnvEditUrlActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("http://b.test/api", edit.getStringExtra("url"));
        // The result is handed straight to the fragment with request code 1 and result code 0; the
        // assertion expects it to replace row 1, the row tapped before.
        fragment.onActivityResult(1, 0, new Intent().putExtra("newurl", "http://127.0.0.1:9090/api"));
        assertEquals("http://127.0.0.1:9090/api", list.getAdapter().getItem(1));
    }
}
