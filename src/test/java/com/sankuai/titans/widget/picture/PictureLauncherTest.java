/*
 * Checks the picture launcher on two kinds of host. On a FragmentActivity, launch starts the
 * media-picker action for a result, scoped to the app's own package and carrying the request
 * bundle's extras. A RESULT_OK answer is stored in the PictureSessionManager singleton and the
 * launcher fragment is gone. On a plain Activity, a cancelled answer leaves that singleton's
 * result null. The singleton is shared by both halves of the test, so the second half starts with
 * the first half's result still stored.
 */
package com.sankuai.titans.widget.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sankuai.titans.widget.PictureSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The picker starts from the result fragment, which hands the picker's answer to the session and leaves. */
@RunWith(RobolectricTestRunner.class)
public class PictureLauncherTest {
    @Test
    public void thePickersAnswerReachesTheSession() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle request = new Bundle();
        request.putInt("maxCount", 3);
        // Request code 9 and the request bundle; the maxCount of 3 is expected to be copied onto
        // the started intent.
        PictureLauncher.launch(activity, 9, request);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sankuai.titans.widget.mediapicker", started.intent.getAction());
        assertEquals(activity.getPackageName(), started.intent.getPackage());
        assertEquals(3, started.intent.getIntExtra("maxCount", 0));

        // receiveResult plays the picker's answer back as if it had returned, with a "paths" extra
        // of "a.jpg".
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("paths", "a.jpg"));
        assertEquals("a.jpg", PictureSessionManager.getInstance().result.getString("paths"));
        // The fragment is looked up by the launcher class's name, and null shows it removed itself
        // after handing on the answer.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PictureFragmentLauncher.class.getName()));

        // A plain Activity has no getSupportFragmentManager, so this half checks that the launcher
        // also serves hosts outside the support library.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        PictureLauncher.launch(plain, 10, request);
        started = shadowOf(plain).getNextStartedActivityForResult();
        shadowOf(plain).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // The singleton still held the "a.jpg" bundle from the first half, so null here shows that
        // a cancelled answer clears it rather than leaving the old result.
        assertNull(PictureSessionManager.getInstance().result);
    }
}
