/*
 * Checks the camera view that the app's view manager makes. The first test opens a React screen,
 * finds the manager in the first package of the first builder, and attaches a view to the screen's
 * content. It then drives the startRecord, stopRecord and deleteFile commands through
 * receiveCommand, where no camera opens and no sizes are listed. The second test builds a view on
 * the application alone and checks the order of status events a record start and stop report.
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
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.meituan.android.phoenix.atom.mrn.PhxMRNActivity;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.phoenix.mrn.video.record.event.CameraStatus;
import com.meituan.phoenix.mrn.video.record.view.PhxCameraView;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The camera view (PHXCameraView) on a React screen: its preview comes up, but no camera opens. */
@RunWith(RobolectricTestRunner.class)
public class PhxCameraViewManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cameraViewShowsItsPreviewButTheCameraCannotOpen() throws Exception {
        // The camera and storage permissions are granted before the screen and view exist.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhoenixAtom.getInstance(app);
        ActivityStack.init(app);
        Intent link = MrnRouter.buildIntent(app, "zhenguo", "record", "zhenguo-record", new HashMap<String, String>());
        PhxMRNActivity screen = Robolectric.buildActivity(PhxMRNActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper();
        ReactApplicationContext context = (ReactApplicationContext) screen.mrnInstance.getReactContext();
        PhxCameraViewManager manager = null;
        // Only the first builder and its first package are searched, so the manager has to be in
        // that package or it stays null and createView fails.
        IMRNPackageBuilder builder = ServiceLoader.loadInstances(IMRNPackageBuilder.class, "phoenix_mrn_package").get(0);
        for (ViewManager candidate : builder.getPackages().get(0).createViewManagers(context)) {
            if (candidate instanceof PhxCameraViewManager) {
                manager = (PhxCameraViewManager) candidate;
            }
        }
        // The themed context wraps the React context with the screen as its base, so the view has
        // an activity behind it.
        PhxCameraView view = manager.createView(new ThemedReactContext(context, screen));
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(view);
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, view.tipLayout.getVisibility());
        assertEquals(View.VISIBLE, view.getRecordView().getVisibility());
        // No camera opens, so getCamera is null and the list of preview sizes is empty.
        assertNull(view.getRecordView().getCamera());
        assertTrue(view.getSupportPreviewSize().isEmpty());

        // Commands are looked up by name in getCommandsMap; startRecord needs no arguments, so
        // null is passed.
        manager.receiveCommand(view, manager.getCommandsMap().get("startRecord"), null);
        ShadowLooper.idleMainLooper();
        // the camera lists no sizes, so the recording falls back to 1280x720; no frame comes to record
        assertTrue(view.getIsRecording());
        assertEquals(1280, view.getRecordView().encodeWidth);
        // Stopping clears the recording flag at once, with no looper idle in between.
        manager.receiveCommand(view, manager.getCommandsMap().get("stopRecord"), null);
        assertFalse(view.getIsRecording());
        // No frame was encoded, so no file exists at the video path after the stop.
        assertFalse(new File(view.getVideoFilePath()).exists());

        // The file is made in the view's own media folder, the place its recordings go.
        File recorded = new File(view.mediaDir, "old.mp4");
        recorded.createNewFile();
        WritableMap file = Arguments.createMap();
        // deleteFile takes an array of maps, each naming a file by its absolute path under
        // localId.
        file.putString("localId", recorded.getAbsolutePath());
        WritableArray args = Arguments.createArray();
        args.pushMap(file);
        manager.receiveCommand(view, manager.getCommandsMap().get("deleteFile"), args);
        assertFalse(recorded.exists());
    }

    @Test
    public void stoppingARecordingReportsTheStop() {
        // Only the camera permission is granted, and the view is built on the application with no
        // screen around it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PhoenixAtom.getInstance(app);
        PhxCameraView view = new PhxCameraView(app);
        final List<CameraStatus> statuses = new ArrayList<>();
        view.setStatusListener(new PhxCameraView.StatusListener() {
            @Override
            public void onStatusChanged(CameraStatus status) {
                statuses.add(status);
            }

            @Override
            public void onRecordError(int reason, String msg) {
            }

            @Override
            public void onRecordStart() {
            }

            @Override
            public void onProgress(int duration, int schedule) {
            }
        });
        // startRecord returns true and reports STATUS_START_RECORD within the call, since the list
        // is checked with no looper idle between.
        assertTrue(view.startRecord());
        assertEquals(Arrays.asList(CameraStatus.STATUS_START_RECORD), statuses);
        view.stopRecord();
        // The stop is appended after the start, so the listener receives the events in the order
        // they happened.
        assertEquals(Arrays.asList(CameraStatus.STATUS_START_RECORD, CameraStatus.STATUS_STOP_RECORD), statuses);
    }
}
