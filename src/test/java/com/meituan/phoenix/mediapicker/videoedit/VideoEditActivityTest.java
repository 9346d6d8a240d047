/*
 * Starts the video editor the way the picker grid does, through start2 with a request code. It
 * then builds the editor from the intent that call started and checks that the finish button is
 * enabled and that leaving asks for confirmation first. A second editor, built from an intent with
 * no video, is checked to finish at once with a cancelled result.
 */
package com.meituan.phoenix.mediapicker.videoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.bean.MediaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The picker's video edit screen opens on the picked video, and closes at once without one. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {
    @Test
    public void opensOnThePickedVideoLeavesOnConfirmAndClosesWithoutOne() throws Exception {
        Activity grid = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // A few bytes are written so the picked URI points at a real file in the cache folder.
            out.write(new byte[]{0, 0, 0, 24});
        }
        MediaBean picked = new MediaBean();
        picked.setUri(Uri.fromFile(video));
        picked.setMimeType("video/mp4");
        picked.duration = 20000;
        // start2 starts the editor for a result; the request code 914 comes back on the recorded
        // start.
        VideoEditActivity.start2(grid, picked, 914);
        ShadowActivity.IntentForResult started = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(914, started.requestCode);
        Intent edit = started.intent;
        // Builds the editor from the intent start2 made, so it reads the same extras the grid
        // passed.
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, edit).setup().get();
        assertFalse(editor.isFinishing());
        assertTrue(editor.findViewById(ResIds.tv_finish).isEnabled());
        // leaving asks first; confirmed, the edit is dropped
        editor.onBackPressed();
        // Back alone does not finish the editor; it only shows the dialog that is taken next.
        assertFalse(editor.isFinishing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(editor.isFinishing());

        // This intent names the editor but carries no video, which is the case the second half
        // checks.
        VideoEditActivity empty = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
