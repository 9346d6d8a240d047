/*
 * Wires a scanner screen's views to a CameraManager, and the host activity calls onCreate,
 * onResume, onPause and onDestroy in lifecycle order. onCreate registers callback objects made
 * from this helper with the camera manager and the torch button. onResume and onPause start and
 * stop the light listener. The static handlers take the helper as an explicit argument.
 */
package com.meituan.android.uitool.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.Result;
import com.meituan.android.uitool.zxing.camera.CameraManager;

/**
 * Runs the scanner screen: the camera and the light sensor while the screen is shown, the torch
 * button (shown when it is dark), and each decoded code, which is handed to the result handler
 * and else returned to the caller as SCAN_RESULT.
 */
public class CaptureHelper {
    public final Activity activity;
    public final SurfaceView surfaceView;
    public final ViewfinderView viewfinderView;
    public final View torchView;
    public final CameraManager cameraManager = new CameraManager();
    public final OrientationListener lightListener;
    public final VibrationController vibrationController;
    public ScanResultHandler scanResultHandler;
    public DecodeListener decodeListener;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView, View torchView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.torchView = torchView;
        this.lightListener = new OrientationListener(activity);
        this.vibrationController = new VibrationController(activity);
    }

    public void setScanResultHandler(ScanResultHandler handler) {
        this.scanResultHandler = handler;
    }

    public void onCreate() {
        vibrationController.setVibrateEnabled(true);
        decodeListener = DecodeCallback.create(this);
        cameraManager.setLightLevelListener(CameraStateCallback.create(this));
        cameraManager.setTorchListener(TorchStateCallback.create(this));
        // The torch button is optional; each use of torchView checks it for null.
        if (torchView != null) {
            torchView.setOnClickListener(ActionClickListener.create(this));
        }
    }

    public void onResume() {
        lightListener.start(cameraManager);
    }

    public void onPause() {
        lightListener.stop();
        // setTorch also tells the camera manager's torch listener, with off set to true.
        cameraManager.setTorch(false);
    }

    public void onDestroy() {
        // After this, a decode result skips the link step and goes straight to setResult and
        // finish.
        scanResultHandler = null;
    }

    public void onTouchEvent(MotionEvent event) {
    }

    public static void onActionClick(CaptureHelper helper, View view) {
        helper.cameraManager.setTorch(!helper.cameraManager.torchOn);
    }

    public static void onLightLevelChanged(CaptureHelper helper, boolean dark, boolean isLightOn, float lightLevel) {
        if (helper.torchView != null) {
            // Shown while dark or while the torch is already on, so it can still be turned off in
            // good light; INVISIBLE keeps its space in the layout.
            helper.torchView.setVisibility(dark || isLightOn ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void onTorchToggled(CaptureHelper helper, boolean off) {
        if (helper.torchView != null) {
            // Selected means on; CameraManager.setTorch passes the flag inverted.
            helper.torchView.setSelected(!off);
        }
    }

    public static void onDecodeResult(CaptureHelper helper, Result result, Bitmap barcode, float scaleFactor) {
        helper.vibrationController.vibrate2();
        String text = result.getText();
        // A handler returning true takes the text: the scanner stays open and nothing is returned.
        if (helper.scanResultHandler != null && helper.scanResultHandler.handleDeepLink(text)) {
            return;
        }
        helper.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        helper.activity.finish();
    }
}
