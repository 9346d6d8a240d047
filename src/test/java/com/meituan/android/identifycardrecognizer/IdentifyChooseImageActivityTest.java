/*
 * Opens the ID photo picker from a host activity with start2 and replays the intent it started in
 * a real IdentifyChooseImageActivity. It then checks that the mode id reached the page, that
 * upload is refused with a toast until two photos are ticked, and that back closes the page.
 */
package com.meituan.android.identifycardrecognizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IdentifyChooseImageActivityTest {

    @Test
    public void photoPickerWantsTwoPhotosBeforeUploadingAndBackLeavesIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdentifyChooseImageActivity.start2(host, new JSONObject("{\"modeId\":\"m1\",\"buttonTextColor\":\"#FFFFFF\"}"));
        // start2 launches for a result, so the intent is read from the started-for-result queue
        // rather than the plain one.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;

        IdentifyChooseImageActivity page = Robolectric.buildActivity(IdentifyChooseImageActivity.class, intent).setup().get();
        // Drains posted main-thread work before the page's mode info is read.
        ShadowLooper.idleMainLooper();
        assertEquals("m1", page.modeInfo.getModeId());

        page.findViewById(R.id.btn_prev_upload).performClick();
        assertEquals("请勾选两张照片", ShadowToast.getTextOfLatestToast());
        // The button label stays at its upload text after the refusal.
        assertEquals("上传", ((TextView) page.findViewById(R.id.btn_prev_upload)).getText().toString());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
