/*
 * Tests the two card-scan screens: the camera screen that hosts a preview and relays a confirmed
 * number, and the number screen that lets the user correct it. The number screen replies under
 * fixedNum, the same extra the camera screen reads from its result and passes back as cardNum.
 */
package com.meituan.android.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.meituan.android.pay.R;
import com.meituan.android.pay.widget.view.CameraPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardScanActivitiesTest {

    @Test
    public void cameraScreenShowsThePreviewAndReturnsTheConfirmedNumber() {
        // Permission is granted before the activity is built, since the preview surface is checked
        // right after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        MTCCameraActivity activity = Robolectric.buildActivity(MTCCameraActivity.class).setup().get();
        FrameLayout surface = activity.findViewById(R.id.surface);
        assertTrue(surface.getChildAt(0) instanceof CameraPreview);

        // Simulates the number screen replying under request code 1111; the camera screen finishes
        // and forwards the fixedNum value as cardNum.
        activity.onActivityResult(1111, Activity.RESULT_OK, new Intent().putExtra("fixedNum", "6222 0200 1234"));
        assertTrue(activity.isFinishing());
        assertEquals("6222 0200 1234", shadowOf(activity).getResultIntent().getStringExtra("cardNum"));
    }

    @Test
    public void numberScreenReturnsTheCorrectedNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayCardNumActivity.class).putExtra("cardNum", "6222 0200 1235");
        DisplayCardNumActivity activity = Robolectric.buildActivity(DisplayCardNumActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.mpay__card_num)).setText("6222 0200 1234");
        activity.findViewById(R.id.mpay__card_num_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("6222 0200 1234", shadowOf(activity).getResultIntent().getStringExtra("fixedNum"));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("fixed", false));
    }
}
