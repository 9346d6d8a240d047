/*
 * Registers a back-facing camera with Robolectric's ShadowCamera, grants camera and storage
 * permissions, and opens the camera screen with two photo URIs already taken. The test checks that
 * the preview runs and that the strip shows both photos. Deleting the first photo and confirming
 * the dialog leaves one item, and completing returns only the second URI.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import com.meituan.phoenix.guest.GuestTestSupport;
import com.meituan.phoenix.guest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review's camera: its preview runs, and a photo dropped from its strip is left out of the result. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest extends GuestTestSupport {
    @Test
    public void aPhotoDeletedFromTheStripIsLeftOut() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera id 0 is registered as back-facing, so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        // Both permissions are granted before opening, so the screen can start the camera and its
        // preview.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Neither file is created; only the URIs are passed to the screen and compared in the
        // result.
        Uri first = Uri.fromFile(new File(app.getCacheDir(), "first.jpg"));
        Uri second = Uri.fromFile(new File(app.getCacheDir(), "second.jpg"));

        TakePhotoActivity camera = open(TakePhotoActivity.class, TakePhotoActivity.createLaunchIntent(9, "完成", new ArrayList<>(Arrays.asList(first, second))));
        // The static accessor exposes the screen's Camera, and its shadow reports whether the
        // preview was started.
        assertTrue(((ShadowCamera) Shadow.extract(TakePhotoActivity.getCamera(camera))).isPreviewing());
        LinearLayout strip = camera.findViewById(R.id.photo_list);
        // One strip item per URI in the launch intent.
        assertEquals(2, strip.getChildCount());

        // Delete asks for confirmation, and the positive button of the latest dialog confirms it.
        strip.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work queued on the main looper so that the removal is applied before the items are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, strip.getChildCount());

        camera.findViewById(R.id.btn_complete).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The first URI was deleted, so only the second is returned.
        assertEquals(Collections.singletonList(second), shadowOf(camera).getResultIntent().getParcelableArrayListExtra("extra_result_images"));
    }
}
