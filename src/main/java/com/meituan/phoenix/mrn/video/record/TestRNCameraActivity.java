/*
 * A test screen that drives a PhxCameraView through buttons and text inputs. It covers recording,
 * capture, deleting the video directory, playback through a routed URI, the permission tip, and
 * reading back size, frame rate and file details. onCreate binds every view and sends every button
 * click to the single onClick dispatcher. It then installs a status listener that only updates the
 * elapsed-time label, and requests permissions last. The permission result is fed back into the
 * camera view, which must already be assigned, so the view learns the camera and storage
 * permission state.
 */
package com.meituan.phoenix.mrn.video.record;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.LogUtils2;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.dio.utils.FileUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.mrn.video.record.event.CameraStatus;
import com.meituan.phoenix.mrn.video.record.util.VideoRecordReporter;
import com.meituan.phoenix.mrn.video.record.view.PhxCameraView;
import com.meituan.phoenix.mrn.video.record.view.VideoRecordView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Implements OnClickListener itself, so one onClick switches on the view id for every button.
 */
public class TestRNCameraActivity extends AppCompatActivity implements View.OnClickListener {
    public PhxCameraView cameraView;
    public Button startRecordButton;
    public Button stopRecordButton;
    public Button captureButton;
    public Button deleteFileButton;
    public Button playVideoButton;
    public Button showPermissionButton;
    public Button dismissPermissionButton;
    public Button setVideoSizeButton;
    public Button logVideoSizeButton;
    public Button setFrameRateButton;
    public Button showVideoInfoButton;
    public Button compressVideoButton;

    public EditText widthInput;
    public EditText heightInput;
    public EditText frameRateInput;
    public TextView durationText;
    public TextView fileInfoText;


    /**
     * Formats the recorded duration with one decimal place in onProgress.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.0");


    // Passes the current camera and storage permission state to the camera view
    private void onPermissionResult(Activity activity, Boolean granted) {
        // RxPermissions emits true only when every requested permission was granted, so this logs
        // only in that case.
        if (granted) {
            LogUtils2.logDebug("TestRNCameraActivity", "initPermission: granted");
        }
        if (cameraView != null) {
            // The combined flag cannot tell which permission was refused, so camera and storage
            // are checked again one by one and passed to the view separately.
            boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            cameraView.onCameraPermissionChanged(hasCameraPermission);
            boolean hasStoragePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            cameraView.initMediaDir(hasStoragePermission);
            LogUtils2.logDebug("TestRNCameraActivity", "initPermission: no all granted, hasCameraPermission" + hasCameraPermission + " ,hasStoragePermission:" + hasStoragePermission);
        }
    }

    /**
     * Builds the permission list and asks for all of it in one request; RECORD_AUDIO is added only
     * when the dynamic config switch is on.
     */
    public final void requestPermissions(final Activity activity) {
        try {
            boolean requireAudioPermission = PhxDynamicCfgMgr.getConfig().isSwitchOn("needAudioPermission");
            String[] permissions = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (requireAudioPermission) {
                permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            }
            // A null or finishing activity gets no request, so onPermissionResult never runs and
            // the camera view is not told the permission state.
            if (activity != null && !activity.isFinishing()) {
                new RxPermissions(activity).request(permissions).subscribe(granted -> onPermissionResult(activity, granted));
            }
        } catch (Exception e) {
            // Any exception, such as one from reading the config, is reported here instead of
            // thrown, so onCreate carries on.
            VideoRecordReporter.reportInfo("初始化权限失败", e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_start_record) {
            if (cameraView != null) {
                // These fixed settings (muted, 30 frames, 1280x720) are applied on every start and
                // override any size or frame rate entered through the input buttons.
                cameraView.setMute(true);
                cameraView.setSceneToken("YOUR_SCENE_TOKEN");
                cameraView.setRecordFrameRate(30);
                cameraView.setRecordVideoSize(1280, 720);
                cameraView.startRecord();
            }
        } else if (id == R.id.btn_stop_record) {
            if (cameraView != null) {
                cameraView.stopRecord();
            }
        } else if (id == R.id.btn_capture) {
            if (cameraView != null) {
                cameraView.takePicture();
            }
        } else if (id == R.id.btn_delete_file) {
            // Only a non-empty path goes on, and then the whole parent directory of the video is
            // deleted, not just the file.
            String videoFilePath = cameraView.getVideoFilePath();
            if (TextUtils.isEmpty(videoFilePath)) {
                return;
            }

            try {
                String parentFilePath = new File(videoFilePath).getParent();
                FileUtils.delete(new File(parentFilePath));
                Toast.makeText(this, "视频目录文件删除成功！", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                // A failed delete is only printed, and the success toast is not shown.
                e.printStackTrace();
            }


        } else if (id == R.id.btn_play_video) {
            if (cameraView != null) {
                String videoFilePath = cameraView.getVideoFilePath();
                Intent intent = new Intent();
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("iaphx");
                builder.authority("router.example");
                builder.appendEncodedPath("phoenix/video");
                builder.appendQueryParameter("localPath",videoFilePath);
                intent.setData(builder.build());
                // ACTION_VIEW with the default category lets an activity whose intent filter
                // matches this scheme and host receive the URI.
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(intent);
            }
        } else if (id == R.id.btn_show_permission) {
            if (cameraView != null) {
                cameraView.showTip("权限获取异常，检查后重试~");
            }
        } else if (id == R.id.btn_dismiss_permission) {
            if (cameraView != null) {
                cameraView.showPreview();
            }
        } else if (id == R.id.btn_set_video_size) {
            String sWidth = widthInput.getText().toString();
            String sHeight = heightInput.getText().toString();
            // Both fields must be filled in; if either is blank, the size is left unchanged.
            if (TextUtils.isEmpty(sWidth) || TextUtils.isEmpty(sHeight)) {
                return;
            }
            if (cameraView != null) {
                cameraView.setRecordVideoSize(ParseUtils.parseInteger(this, sWidth), ParseUtils.parseInteger(this, sHeight));
            }

        } else if (id == R.id.btn_log_video_size) {
            if (cameraView != null) {
                cameraView.logSupportedSizes();
            }
        } else if (id == R.id.btn_set_frame_rate) {
            String sFrameRate = frameRateInput.getText().toString();
            // A blank field leaves the frame rate unchanged.
            if (TextUtils.isEmpty(sFrameRate)) {
                return;
            }
            if (cameraView != null) {
                cameraView.setRecordFrameRate(ParseUtils.parseInteger(this, sFrameRate));
            }
        } else if (id == R.id.btn_show_video_info) {
            if (cameraView != null) {
                try {
                    VideoRecordView recorderView = cameraView.getRecordView();
                    if (recorderView == null) {
                        // With no record view there is nothing to report, so the label is left as
                        // it is.
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    String videoFilePath = cameraView.getVideoFilePath();
                    // A null path makes this constructor throw, which the catch below prints, and
                    // the label stays unchanged.
                    File file = new File(videoFilePath);
                    int pW = recorderView.getPreviewVideoWidth();
                    int pH = recorderView.getPreviewVideoHeight();
                    int cPW = recorderView.getCameraPreviewWidth();
                    int cPH = recorderView.getCameraPreviewHeight();
                    long fileSize = file.length();
                    // A missing or empty file has length 0, so the builder stays empty and the
                    // label is cleared.
                    if (fileSize > 0) {
                        builder.append("文件信息：");
                        // Integer division truncates, so 3,500,000 bytes gives 3417 and then 3,
                        // and files under 1 MB show 0MB.
                        long fileMBSize = fileSize / 1024 / 1024;
                        builder.append(fileMBSize + "MB");
                        builder.append(",cPW:" + cPW);
                        builder.append(",cPH:" + cPH);
                        builder.append(",pW:" + pW);
                        builder.append(",pH:" + pH);
                        builder.append(",frameRate:" + cameraView.getRecordFrameRate());
                        builder.append(",bitRate:" + cameraView.getRecordBitRate());
                    }
                    fileInfoText.setText(builder.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_r_n_camera);
        cameraView = findViewById(R.id.rn_camera_view);
        startRecordButton = findViewById(R.id.btn_start_record);
        stopRecordButton = findViewById(R.id.btn_stop_record);
        captureButton = findViewById(R.id.btn_capture);
        deleteFileButton = findViewById(R.id.btn_delete_file);
        durationText = findViewById(R.id.tv_duration);
        widthInput = findViewById(R.id.et_input_width);
        heightInput = findViewById(R.id.et_input_height);
        frameRateInput = findViewById(R.id.et_input_frame);
        durationText = findViewById(R.id.tv_duration);
        fileInfoText = findViewById(R.id.tv_file_info);

        playVideoButton = findViewById(R.id.btn_play_video);
        showPermissionButton = findViewById(R.id.btn_show_permission);
        dismissPermissionButton = findViewById(R.id.btn_dismiss_permission);
        setVideoSizeButton = findViewById(R.id.btn_set_video_size);
        logVideoSizeButton = findViewById(R.id.btn_log_video_size);
        setFrameRateButton = findViewById(R.id.btn_set_frame_rate);
        showVideoInfoButton = findViewById(R.id.btn_show_video_info);
        compressVideoButton = findViewById(R.id.btn_compress_video);

        // All twelve buttons share this activity as their listener.
        startRecordButton.setOnClickListener(this);
        stopRecordButton.setOnClickListener(this);
        captureButton.setOnClickListener(this);
        deleteFileButton.setOnClickListener(this);
        playVideoButton.setOnClickListener(this);
        showPermissionButton.setOnClickListener(this);
        dismissPermissionButton.setOnClickListener(this);
        compressVideoButton.setOnClickListener(this);
        setVideoSizeButton.setOnClickListener(this);
        logVideoSizeButton.setOnClickListener(this);
        setFrameRateButton.setOnClickListener(this);
        showVideoInfoButton.setOnClickListener(this);
        cameraView.setMaxRecordTime(5 * 60);

        // Only onProgress does any work; the start, status-change and error callbacks are left
        // empty.
        cameraView.setStatusListener(new PhxCameraView.StatusListener() {
            @Override
            public void onRecordStart() {

            }

            @Override
            public void onStatusChanged(CameraStatus cameraStatus) {

            }

            @Override
            public void onRecordError(int code, String error) {

            }

            @Override
            public void onProgress(int percent, int durationTime) {
                // Durations of zero or less are ignored, so the label keeps its last value;
                // otherwise the value is divided by 1000, so 1500 shows as 1.5 and 12340 as 12.3.
                if (durationText != null && durationTime > 0) {
                    float duration = durationTime / 1000f;
                    String s = decimalFormat.format(duration);
                    durationText.setText(s);
                }
            }
        });
        // Called after cameraView is bound, so the permission callback can pass its results to the
        // view.
        requestPermissions(this);

    }
}
