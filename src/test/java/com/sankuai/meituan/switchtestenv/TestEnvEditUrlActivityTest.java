/*
 * Drives the URL edit screen under Robolectric: it opens with the url extra in its edit box and on
 * back returns the edited text as the newurl result extra, while a launch with no url is expected
 * to finish with no result intent at all.
 */
package com.sankuai.meituan.switchtestenv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TestEnvEditUrlActivityTest {
    @Test
    public void editedUrlIsReturnedOnBack() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1:8080/api");
        TestEnvEditUrlActivity activity = Robolectric.buildActivity(TestEnvEditUrlActivity.class, intent).setup().get();
        EditText edit = (EditText) activity.findViewById(R.id.editurl);
        assertEquals("http://127.0.0.1:8080/api", edit.getText().toString());
        // The text is changed before back, so the result must carry the edited value and not the
        // one passed in.
        edit.setText("http://127.0.0.1:9090/api");
        activity.onBackPressed();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals("http://127.0.0.1:9090/api", shadow.getResultIntent().getStringExtra("newurl"));
    }

    @Test
    public void backWithoutAUrlLeavesWithNoResult() {
        // Only env is passed, so there is no url; the test expects the activity to finish anyway
        // and getResultIntent to stay null.
        Intent intent = new Intent().putExtra("env", 1);
        TestEnvEditUrlActivity activity = Robolectric.buildActivity(TestEnvEditUrlActivity.class, intent).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(Shadows.shadowOf(activity).getResultIntent());
    }
}
