/*
 * Runs the camera test activity under Robolectric and checks that each of its buttons acts on the
 * camera view, even though no camera ever opens in the test runtime. The single test grants the
 * camera and storage permissions and launches the activity. It then clicks the permission-tip
 * buttons, the record start and stop buttons, the video-info button and the delete button, in that
 * order. After each click it checks the view state or the latest toast.
 */
package com.meituan.phoenix.mrn.video.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The camera test screen: its buttons drive the camera view, whose camera cannot open here. */
@RunWith(RobolectricTestRunner.class)
public class TestRNCameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void buttonsDriveTheCameraViewWhoseCameraCannotOpen() {
        // The permissions are granted before the activity is built, so the activity starts with
        // them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, TestRNCameraActivity.class);
        // Confirms that the manifest declares the activity, so the intent resolves to it before
        // the activity is built.
        assertEquals(TestRNCameraActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        TestRNCameraActivity screen = Robolectric.buildActivity(TestRNCameraActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper, so that work posted during setup finishes
        // before the camera is checked.
        ShadowLooper.idleMainLooper();
        assertNull(screen.cameraView.getRecordView().getCamera());

        screen.findViewById(R.id.btn_show_permission).performClick();
        assertEquals(View.VISIBLE, screen.cameraView.tipLayout.getVisibility());
        // The tip shows the permission-error message, which asks the user to check and retry.
        assertEquals("权限获取异常，检查后重试~", screen.cameraView.tipText.getText().toString());
        screen.findViewById(R.id.btn_dismiss_permission).performClick();
        assertEquals(View.GONE, screen.cameraView.tipLayout.getVisibility());

        screen.findViewById(R.id.btn_start_record).performClick();
        // The recording flag turns true on start, even though no camera was ever opened.
        assertTrue(screen.cameraView.getIsRecording());
        screen.findViewById(R.id.btn_stop_record).performClick();
        assertFalse(screen.cameraView.getIsRecording());
        File video = new File(screen.cameraView.getVideoFilePath());
        // Stopping leaves no file at the video path.
        assertFalse(video.exists());
        screen.findViewById(R.id.btn_show_video_info).performClick();
        // With no file, the info text stays empty.
        assertEquals("", screen.fileInfoText.getText().toString());

        screen.findViewById(R.id.btn_delete_file).performClick();
        // Deleting removes the video's parent directory, not only the file, and the toast reports
        // that the directory was deleted.
        assertFalse(video.getParentFile().exists());
        assertEquals("视频目录文件删除成功！", ShadowToast.getTextOfLatestToast());
    }
}
