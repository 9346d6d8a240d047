/*
 * Captures two ID card photos with the camera, front then back. The camera opens in onResume and
 * is released in onPause, with its preview put in the capture frame. Each shutter tap takes one
 * JPEG into a new file under the OCR cache folder. The second saved photo sends both paths and the
 * captured upload kind to the card sample page, then this page finishes.
 */
package com.meituan.android.paybase.idcard;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.pay.widget.view.CameraPreview;
import com.meituan.android.paybase.R;
import com.meituan.android.paybase.dialog.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Takes the ID card's photos with the camera, the front and then the back, into the flow's cache
 * (cleaned by CleanOcrCacheService), and hands them to the card sample page, which uploads them.
 * Back returns to the sample page.
 */
public class IdCardCaptureActivity extends OcrBaseActivity {
    /** The sample page's default upload kind, for photos from this page. */
    public static final int UPLOAD_CARD_CAPTURED = 10;
    /**
     * Saved photo paths in capture order: index 0 is the front, index 1 the back.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private Camera camera;
    private TextView hint;
    /**
     * True from a shutter tap until its callback or a camera release, so taps in between are
     * ignored.
     */
    private boolean taking;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybase__ocr_activity_id_card_capture);
        hint = (TextView) findViewById(R.id.capture_hint);
        hint.setText(R.string.paybase__ocr_capture_front);
        findViewById(R.id.capture_shutter).setOnClickListener(v -> takePicture());
        findViewById(R.id.capture_cancel).setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // A failure to connect is treated the same as a null result: a toast and no preview.
            camera = null;
        }
        if (camera == null) {
            ToastUtils.showToast(this, getString(R.string.paybase__ocr_camera_unavailable));
            return;
        }
        FrameLayout frame = (FrameLayout) findViewById(R.id.capture_preview);
        // Cleared so a resume after a pause does not stack a second preview over the old one.
        frame.removeAllViews();
        frame.addView(new CameraPreview(this, camera, getResources().getDisplayMetrics().widthPixels));
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                // Already stopped.
            }
            camera.release();
            camera = null;
        }
        // Reset here as well, since a picture pending at pause may never reach onPictureTaken.
        taking = false;
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        camera.takePicture(null, null, (data, cam) -> onPictureTaken(data));
    }

    private void onPictureTaken(byte[] jpeg) {
        taking = false;
        File dir = CleanOcrCacheService.cacheDir(this);
        // The name holds the side index and the time, e.g. id_card_1_<millis>.jpg for the back, so
        // a retake gets a new name.
        File file = new File(dir, "id_card_" + paths.size() + "_" + System.currentTimeMillis() + ".jpg");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("no folder " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(jpeg);
            }
        } catch (IOException e) {
            ToastUtils.showToast(this, getString(R.string.paybase__ocr_photo_not_saved));
            // The same side is taken again: paths is unchanged, so the hint stays as it was.
            restartPreview();
            return;
        }
        paths.add(file.getAbsolutePath());
        // After the first save the size is 1, so the hint turns to the back; the second save makes
        // it 2 and ends capture.
        if (paths.size() < 2) {
            hint.setText(R.string.paybase__ocr_capture_back);
            restartPreview();
            return;
        }
        Intent intent = new Intent(this, IdCardOcrDemoActivity.class);
        intent.putExtra("paths", paths.toArray(new String[0]));
        intent.putExtra("upload_card", UPLOAD_CARD_CAPTURED);
        // CLEAR_TOP with SINGLE_TOP brings back an existing sample page, which gets the paths
        // through onNewIntent, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    private void restartPreview() {
        if (camera != null) {
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                releaseCamera();
            }
        }
    }

    @Override
    public String getPageName() {
        return "";
    }
}
