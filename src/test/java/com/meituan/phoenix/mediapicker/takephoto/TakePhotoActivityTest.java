/*
 * Drives the capture flow end to end. The picker factory starts TakePhotoActivity from a plain
 * caller activity. That activity sends an image-capture intent, which resolves to a camera
 * component registered only with the shadow package manager. The test writes a JPEG to
 * ImageCaptureHelper.cameraFile, as a camera app would, and hands the activity a result; the
 * callback then collects the returned beans. ApkInstallReceiverTest.forgetFileProviderRoots is
 * called at both ends, so what it resets does not carry into other tests.
 */
package com.meituan.phoenix.mediapicker.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.meituan.phoenix.construction.update.ApkInstallReceiverTest;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.ImageCaptureHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The picker's camera: it asks the camera app for a photo, and the photo taken comes back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
    @Test
    public void thePhotoTheCameraTookComesBack() throws Exception {
        ApkInstallReceiverTest.forgetFileProviderRoots();
        // Registers a camera component so the capture intent has an activity to resolve to; the
        // package manager otherwise holds none.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("camera.example", "camera.example.Capture"));
        IntentFilter takesPhotos = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // The default category is added because an implicit start is matched only against filters
        // that carry CATEGORY_DEFAULT.
        takesPhotos.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(new ComponentName("camera.example", "camera.example.Capture"), takesPhotos);
        final List<MediaBean> taken = new ArrayList<>();
        // The camera and storage permissions are granted up front, so no runtime permission
        // request sits between the start and the capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File photos = new File(Environment.getExternalStorageDirectory(), "Pictures");
        // mkdirs returns false when the folder already exists, so isDirectory covers a rerun; the
        // path is the failure message.
        assertTrue(photos.getPath(), photos.mkdirs() || photos.isDirectory());
        // Only onSuccess records anything, so a failure or cancel leaves the list empty and the
        // size check catches it.
        MediaPickerFactory.create(caller).capture().outputDir(photos.getPath()).start(new CancelableCallback<ArrayList<MediaBean>>() {
            @Override
            public void onSuccess(ArrayList<MediaBean> medias) {
                taken.addAll(medias);
            }

            @Override
            public void onFailed(Throwable error) {
            }

            @Override
            public void onCancel() {
            }
        });
        // Lets the picker's start run, so the caller's shadow holds the intent for
        // TakePhotoActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(TakePhotoActivity.class.getName(), open.getComponent().getClassName());
        // Builds the camera screen from the very intent the picker sent, so it sees the extras the
        // picker set, such as the output folder.
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class, open).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // the camera app writes the photo where it was asked to
        try (FileOutputStream out = new FileOutputStream(ImageCaptureHelper.cameraFile)) {
            // An 8 by 6 bitmap is compressed into the file, so the width read back later must be
            // 8.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null; the result is checked against the file written above, not
        // against anything carried in the intent.
        camera.onActivityResult(912, Activity.RESULT_OK, null);
        assertEquals(1, taken.size());
        // The photo file sits in the folder passed to outputDir, so that option reached the
        // helper.
        assertEquals(photos.getAbsolutePath(), ImageCaptureHelper.cameraFile.getParentFile().getAbsolutePath());
        assertEquals(ImageCaptureHelper.cameraFile.getAbsolutePath(), taken.get(0).getUri().getPath());
        assertEquals(8, taken.get(0).getWidth());
        // On success the screen sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertTrue(camera.isFinishing());
        ApkInstallReceiverTest.forgetFileProviderRoots();
    }
}
