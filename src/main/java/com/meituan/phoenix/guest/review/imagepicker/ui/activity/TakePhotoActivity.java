/*
 * Runs a full-screen camera screen that captures review photos and adds each one to the inherited
 * list of chosen images. On every resume it checks the camera permission, then opens and
 * configures the camera, starts the preview, and registers the orientation and accelerometer
 * listeners; onPause undoes all of this. Taps arrive through one click handler that toggles the
 * flash, switches cameras, focuses, takes photos, deletes thumbnails or leaves the screen. Each
 * captured JPEG is written to a file on a worker thread, and the UI thread then adds its Uri to
 * the selection and rebuilds the thumbnail strip. The autoFocusEnabled flag is cleared while a
 * focus is running, so tap, surface and sensor events cannot stack focus requests.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.review.imagepicker.util.CameraSizeUtils;
import com.meituan.phoenix.guest.review.imagepicker.util.ImageFileUtils;
import com.sankuai.common.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakePhotoActivity extends BaseImagePickerActivity
        implements SensorEventListener, ActivityCompat.OnRequestPermissionsResultCallback, SurfaceHolder.Callback, View.OnClickListener {
    //region |【fields】
    private static final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};

    private View flashButton;
    private TextView flashLabel;
    private ImageView cameraBackground;

    private Camera camera;
    /**
     * The JPEG rotation in degrees, computed by the orientation listener and passed to
     * Camera.Parameters.setRotation by both applyRotation and configureCamera.
     */
    private int displayRotation;
    private OrientationEventListener orientationListener;
    /**
     * True between onResume and onPause. A permission grant that arrives while paused therefore
     * does not open the camera, and the next onResume opens it instead.
     */
    private boolean resumed;
    /**
     * Set while the system permission prompt is pending, so the onResume that follows the prompt
     * does not send a second request. It is saved in the instance state so that a recreated
     * activity keeps it.
     */
    private boolean isRequestingPermission;
    /**
     * Holds whether a rationale should have been shown before the request was made.
     * onRequestPermissionsResult compares it with the value after the denial.
     */
    private boolean showRationale;
    /**
     * Selects which facing the switch button looks for next. It starts true, so startCamera uses
     * Camera.open() until a switch flips it. After the switch it is false, and a resume reopens
     * the stored cameraId.
     */
    private boolean frontCamera = true;
    /**
     * The id last given to openCamera. It is used for the display orientation and for the
     * orientation listener's rotation.
     */
    private int cameraId = 0;


    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private HorizontalScrollView photoListContainer;
    private LinearLayout photoListLayout;
    private PhotoThumbnailAdapter photoAdapter;

    //region:|【自动聚焦】
    // #SensorEvent事件返回参数，空间的X,Y,Z轴。
    private float lastX;
    private float lastY;
    private float lastZ;

    //sensor管理者
    private SensorManager sensorManager;
    private Sensor accelerometer;

    // 传感器发生改变初始化值
    private boolean sensorInitialized = false;
    // 自动聚焦
    private boolean autoFocusEnabled = true;
    //endregion

    //endregion

    //region |【photo_taking】
    final class PhotoSaveThread extends Thread {
        /**
         * Raw JPEG bytes from the picture callback. The thread is their only user once it starts.
         */
        private byte[] imageData;

        public PhotoSaveThread(byte[] imageData) {
            this.imageData = imageData;
        }

        @Override
        public void run() {
            super.run();
            // The check runs on this worker thread before anything is written. Without
            // WRITE_EXTERNAL_STORAGE the capture is discarded and the UI is not told.
            if (ActivityCompat.checkSelfPermission(TakePhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                return;
            }
            System.currentTimeMillis();
            // The file name is the current time in ImageFileUtils.TIMESTAMP_FORMAT plus ".jpg".
            // Two captures within the same format unit could therefore produce the same name.
            File imageFile = ImageFileUtils.createPhotoFile(ImageFileUtils.TIMESTAMP_FORMAT.format(new Date()) + ".jpg");
            if (imageFile != null) {
                Uri savedImageUri = null;
                FileOutputStream outputStream = null;
                try {
                    outputStream = new FileOutputStream(imageFile);
                    outputStream.write(imageData);
                } catch (Throwable e) {
                } finally {
                    // Closes the stream whether or not the write succeeded. The Uri below is built
                    // in both cases.
                    IOUtils.closeQuietly(outputStream);
                }
                savedImageUri = Uri.fromFile(imageFile);
                final Uri finalSavedImageUri = savedImageUri;
                // The selection and the thumbnail views may only be changed on the UI thread. The
                // finishing check keeps a late save from touching a screen that is closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TakePhotoActivity.this.isFinishing()) {
                            addPhoto(TakePhotoActivity.this, finalSavedImageUri);
                            // The media scanner broadcast makes the new file appear in the device
                            // gallery.
                            TakePhotoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, finalSavedImageUri));
                        }
                    }
                });
            }
        }
    }
    //endregion

    //region |【lifecycle】
    public TakePhotoActivity() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.review_activity_take_picture);
        // The listener maps raw device orientation to a JPEG rotation for the current camera. It
        // pushes a new value to the camera only when that value differs from the stored one, which
        // avoids a setParameters call on every sensor tick.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                int rotation = ImageFileUtils.computeRotation(getCameraId(TakePhotoActivity.this), orientation);
                if (getRotation(TakePhotoActivity.this) != rotation) {
                    setDisplayRotation(TakePhotoActivity.this, rotation);
                    applyRotation(TakePhotoActivity.this);
                }
            }
        };

        // The order matters here. initResource uses surfaceView from initViews, and initOthers
        // restores the permission flags before the first onResume reads them.
        initViews();
        initSensor();
        initResource();
        initListener();
        initOthers(savedInstanceState);
    }

    private void initViews() {
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        photoListContainer = (HorizontalScrollView) findViewById(R.id.photo_list_container);
        photoListLayout = (LinearLayout) findViewById(R.id.photo_list);
        flashLabel = (TextView) findViewById(R.id.flash_light);
        cameraBackground = (ImageView) findViewById(R.id.bg_camera);
    }

    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    private void initResource() {
        flashButton = findViewById(R.id.btn_flash_light);
        ((TextView) findViewById(R.id.btn_complete)).setText(completionText);
        rebuildPhotoList();
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // PUSH_BUFFERS is needed for camera preview on old Android versions; newer versions set it
        // automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Keeps the display awake while the preview surface is shown.
        surfaceHolder.setKeepScreenOn(true);
    }

    private void initListener() {
        findViewById(R.id.btn_complete).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_turn_camera).setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);
        findViewById(R.id.btn_album).setOnClickListener(this);
        findViewById(R.id.btn_flash_light).setOnClickListener(this);
        surfaceView.setOnClickListener(this);
    }

    private void initOthers(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isRequestingPermission = savedInstanceState.getBoolean("is_requesting_permission", false);
            showRationale = savedInstanceState.getBoolean("is_show_rational", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Failures from Camera.open or from the permission call land here. The screen then closes
        // with the open-failure toast instead of crashing.
        try {
            checkRequiredPermissions();
        } catch (Exception ex) {
            finish();
            ToastUtils.showToast(this, getString(R.string.review_failed_to_open_camera));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_requesting_permission", isRequestingPermission);
        outState.putBoolean("is_show_rational", showRationale);
    }

    private void checkRequiredPermissions() {
        // While a request is pending, onRequestPermissionsResult decides what to do. Without this
        // return, the resume after the prompt closes would ask again.
        if (isRequestingPermission) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else { // request permission.
            isRequestingPermission = true;
            showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
            // Request code 1 is the only one that onRequestPermissionsResult accepts.
            ActivityCompat.requestPermissions(this, requiredPermissions,
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 1) {
            return;
        }
        for (int i = 0; i < permissions.length; ++i) {
            String permission = permissions[i];
            if (Manifest.permission.CAMERA.equals(permission)) {
                // On a grant the pending flag is cleared first. If the activity is already resumed
                // the camera opens here; otherwise the next onResume opens it through
                // checkRequiredPermissions.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    isRequestingPermission = false;
                    if (resumed) {
                        try {
                            startCamera();
                        } catch (Exception ex) {
                            finish();
                            ToastUtils.showToast(this, getString(R.string.review_failed_to_open_camera));
                            break;
                        }
                    }
                } else {
                    boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA);
                    // A denial after a rationale was expected closes the screen.
                    if (showRationale) {
                        finish();
                    } else if (showRationale != shouldShowRationale) {
                        finish();
                    } else if (!shouldShowRationale) {
                        new AlertDialog.Builder(this)
                                .setMessage(R.string.review_allow_to_use_camera)
                                .setPositiveButton(R.string.review_request_permission_ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Clearing the flag makes the onResume after
                                                // returning from Settings check the permission
                                                // again.
                                                isRequestingPermission = false;
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                                intent.setData(uri);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                // Starts Settings only if some activity can handle
                                                // the intent. Otherwise the dialog just closes.
                                                if (intent.resolveActivity(getPackageManager()) != null) {
                                                    startActivity(intent);
                                                }
                                            }
                                        }
                                )
                                .setNegativeButton(R.string.review_request_permission_cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
            }
        }
    }

    private void startCamera() {
        // A front camera chosen earlier is reopened by its id. Otherwise, with no id, Camera.open
        // opens the first back-facing camera. It throws if the camera is in use; onResume catches
        // that and closes the screen.
        camera = frontCamera ? Camera.open() : Camera.open(cameraId);
        configureCamera(camera);
        // The orientation listener and the accelerometer listener start only once the camera is
        // open. onPause stops them, keeping the two in step.
        orientationListener.enable();

        // SENSOR_DELAY_UI gives a moderate event rate, which is enough to notice that the phone
        // moved.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // The sensor listener was registered in startCamera together with opening the camera, so
        // it is unregistered only when a camera is held.
        if (camera != null) {
            sensorManager.unregisterListener(this, accelerometer);
            try {
                // stopPreview is wrapped in a try so that a failure cannot skip release(), which
                // frees the camera for other apps.
                camera.stopPreview();
            } catch (Exception ex) {
            }
            camera.release();
            camera = null;
            // Set back to true so that a focus still running at release does not leave focusing
            // disabled after the next resume.
            autoFocusEnabled = true;
        }
        orientationListener.disable();
    }

    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (id == R.id.btn_flash_light) {
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                // Does nothing when the camera reports no flash mode, as on devices without a
                // flash.
                if (parameters == null || TextUtils.isEmpty(parameters.getFlashMode())) {
                    return;
                }
                // Only ON and OFF are switched. Any other mode is written back unchanged.
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    flashLabel.setText("关闭");
                } else if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    flashLabel.setText("开启");
                }
                try {
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.surface_view) {
            try {
                if (camera != null && autoFocusEnabled) {
                    triggerAutoFocus();
                }
            } catch (Throwable e) {
            }
        } else if (id == R.id.btn_turn_camera) {
            // The per-id camera APIs below need API level 9.
            if (Build.VERSION.SDK_INT < 9) {
                return;
            }
            // Walks the camera ids and opens the first one whose facing matches the target set by
            // frontCamera. If no camera matches, nothing changes.
            for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
                CameraInfo cameraInfo = new CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (frontCamera) {
                    if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                        openCamera(i);
                        return;
                    }
                } else {
                    if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                        openCamera(i);
                        return;
                    }
                }
            }
        } else if (id == R.id.btn_album) {
            Intent intent = ImagePickActivity.createIntent(selectLimit, completionText, checkedImages);
            // FORWARD_RESULT passes the album screen's result to whoever started this activity, so
            // closing this screen at once loses no result.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } else if (id == R.id.btn_cancel) {
            finishWithResult(Activity.RESULT_CANCELED);
        } else if (id == R.id.btn_complete) {
            finishWithResult(Activity.RESULT_OK);
        } else if (id == R.id.btn_delete) {
            // The delete button's tag holds the Uri of its photo. Views without a Uri tag are
            // ignored.
            final Object obj = v.getTag();
            if (obj != null && obj instanceof Uri) {
                AlertDialog alertDialog =
                        new AlertDialog.Builder(this)
                                .setMessage(getString(R.string.review_img_delete_msg))
                                .setPositiveButton(getString(R.string.review_btn_delete),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Deselects the photo and rebuilds the strip. The
                                                // file itself is left on disk.
                                                setImageSelected((Uri) obj, false);
                                                refreshPhotoList(TakePhotoActivity.this);
                                            }
                                        }
                                )
                                .setNegativeButton(getString(R.string.review_btn_cancel), null)
                                .show();
            }
        } else if (id == R.id.btn_take_picture) {
            // A capture is allowed only below the limit. With selectLimit 9 and 9 chosen images,
            // the toast shows instead and the shutter background turns gray.
            if (checkedImages.size() < selectLimit) {
                cameraBackground.setBackgroundResource(R.drawable.bg_cornered_solid_yellow_ff9b0f);
                takePicture();
            } else {
                ToastUtils.showShortToast(getApplicationContext(), getString(R.string.review_image_take_photo_toast, selectLimit));
                cameraBackground.setBackgroundResource(R.drawable.bg_cornered_solid_gray);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // startCamera may run before the surface exists, and then setPreviewDisplay has nothing to
        // draw on. Configuring again here attaches the preview once the surface is ready.
        if (camera != null) {
            configureCamera(camera);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (autoFocusEnabled)
            triggerAutoFocus();
    }

    private void configureCamera(Camera camera) {
        // 90 degrees is the fallback display orientation for API levels below 9, which cannot
        // query camera info.
        int rotation = 90;
        if (Build.VERSION.SDK_INT >= 9) {
            rotation = ImageFileUtils.getCameraDisplayOrientation(this, cameraId);
        }
        try {
            camera.setDisplayOrientation(rotation);
        } catch (Exception ex) {
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            // The flash button is shown only when both ON and OFF are supported, because the click
            // handler only switches between those two. Each configure starts with the flash off.
            if (flashModes != null &&
                    flashModes.contains(Camera.Parameters.FLASH_MODE_ON) &&
                    flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                flashButton.setVisibility(View.VISIBLE);
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                flashLabel.setText(R.string.review_close);
            } else {
                flashButton.setVisibility(View.GONE);
            }
            // The preview and picture sizes are both picked against the screen width in pixels. If
            // the helper returns null, the camera's default size is kept.
            Camera.Size optimalSize = CameraSizeUtils.getOptimalSize(parameters.getSupportedPreviewSizes(), getResources().getDisplayMetrics().widthPixels);
            if (optimalSize != null) {
                parameters.setPreviewSize(optimalSize.width, optimalSize.height);
            }
            Camera.Size optimalPictureSize =
                    CameraSizeUtils.getOptimalSize(parameters.getSupportedPictureSizes(), getResources().getDisplayMetrics().widthPixels);
            if (optimalPictureSize != null) {
                parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
            }
            // Applies the rotation last computed by the orientation listener, so JPEGs taken after
            // a camera switch are oriented correctly.
            parameters.setRotation(displayRotation);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception ex) {
            finish();
            ToastUtils.showToast(this, getString(R.string.review_failed_to_open_camera));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    private void takePicture() {
        try {
            if (camera != null) {
                // Only a JPEG callback is given; the shutter and raw callbacks are null.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // A null or empty buffer is not saved, but the preview is still restarted.
                        if (data != null && data.length > 0) {
                            new PhotoSaveThread(data).start();
                        }
                        // The preview stops after a capture and has to be restarted. This is
                        // skipped when onPause has already released the camera and set the field
                        // to null.
                        if (getCamera(TakePhotoActivity.this) != null) {
                            try {
                                camera.startPreview();
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    @SuppressLint("NewApi")
    private void openCamera(int cameraId) {
        // Camera.open(int) needs API level 9; on older devices a switch does nothing.
        if (Build.VERSION.SDK_INT >= 9) {
            // The current camera must be released before another can be opened.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                autoFocusEnabled = true;
            }
            try {
                // If opening fails, camera stays null. configureCamera then fails inside its try
                // block and closes the screen with the failure toast.
                camera = Camera.open(cameraId);
            } catch (Exception ex) {

            }
            this.cameraId = cameraId;
            configureCamera(camera);
            // Flipping the flag makes the next switch look for the other facing, and makes
            // startCamera reopen this id after a resume.
            frontCamera = !frontCamera;
        }
    }

    //endregion

    //region |触发聚焦

    /**
     * 触发对焦
     */
    private void triggerAutoFocus() {
        // Cleared before focusing and set back in autoFocusCallback, or at once if focusing cannot
        // start. Sensor and surface events therefore cannot start another focus while one is running.
        if (camera != null) {
            // The flag stays false until the focus callback arrives.
            autoFocusEnabled = false;
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (Exception ex) {
                // If autoFocus throws, no callback will come, so the flag is restored here.
                autoFocusEnabled = true;
            }
        }
    }

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Runs whether focusing succeeded or not, so a failed focus still allows the next one.
            enableAutoFocus(TakePhotoActivity.this, true);
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        //首次回调时以当前值初始化
        if (!sensorInitialized) {
            lastX = x;
            lastY = y;
            lastZ = z;
            sensorInitialized = true;
        }
        // Each value is the per-axis change since the previous event, in m/s².
        float accelerationX = Math.abs(lastX - x);
        float accelerationY = Math.abs(lastY - y);
        float accelerationZ = Math.abs(lastZ - z);

        // A change above 0.5 on any axis requests a focus. For example, x moving from 0.1 to 0.8
        // gives 0.7 and triggers one. Because triggerAutoFocus clears the flag, the Y and Z checks
        // in the same event are skipped unless the focus call threw.
        if (accelerationX > 0.5) {
            if (autoFocusEnabled)
                triggerAutoFocus();
        }
        if (accelerationY > 0.5) {
            if (autoFocusEnabled)
                triggerAutoFocus();
        }
        if (accelerationZ > 0.5) {
            if (autoFocusEnabled)
                triggerAutoFocus();
        }
        // The last values are updated on every event, so only sudden moves between two readings
        // count and slow drift does not.
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    //endregion

    //region |【common】
    private void rebuildPhotoList() {
        // The thumbnail strip is rebuilt from checkedImages each time, then scrolled to the right
        // end where the newest photo is.
        photoListLayout.removeAllViews();
        // The adapter gets this activity as its click listener, so the delete buttons it builds
        // reach onClick. 50 dp is converted to pixels for the thumbnail size.
        photoAdapter = new PhotoThumbnailAdapter(this,
                checkedImages, this, ImageFileUtils.dpToPx(getApplicationContext(), 50), selectLimit);
        for (int i = 0; i < photoAdapter.getCount(); ++i) {
            photoListLayout.addView(photoAdapter.getView(i));
        }
        photoListContainer.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    /**
     * Sets only the JPEG rotation on the running camera, so the preview keeps going. Errors are
     * ignored, and the stored value is still used by the next configureCamera.
     */
    public static void applyRotation(TakePhotoActivity activity) {
        if (activity.camera != null) {
            try {
                Camera.Parameters parameters = activity.camera.getParameters();
                parameters.setRotation(activity.displayRotation);
                activity.camera.setParameters(parameters);
            } catch (Exception e) {

            }
        }
    }
    //endregion

    //region |【like inner class】
    public static Intent createLaunchIntent(int selectLimit, String completionText, ArrayList<Uri> checkedImages) {
        // The action is implicit and carries three extras: the selection limit, the text for the
        // complete button, and the images already chosen.
        Intent intent = new Intent("com.meituan.phoenix.intent.action.take_review_photo");
        intent.putExtra("extra_select_limits", selectLimit);
        intent.putExtra("extra_completion_text", completionText);
        intent.putExtra("extra_initial_selected_images", checkedImages);
        return intent;
    }

    public static int getCameraId(TakePhotoActivity activity) {
        return activity.cameraId;
    }

    public static int getRotation(TakePhotoActivity activity) {
        return activity.displayRotation;
    }

    public static int setDisplayRotation(TakePhotoActivity activity, int rotation) {
        // Stores the rotation and returns the stored value. It does not push the value to the
        // camera; the caller calls applyRotation for that.
        return activity.displayRotation = rotation;

    }

    public static boolean clearPermissionRequest(TakePhotoActivity activity, boolean requestPermission) {
        // Clears the pending permission flag and always returns false, whatever the argument.
        activity.isRequestingPermission = false;
        return false;
    }

    public static void addPhoto(TakePhotoActivity activity, Uri photoUri) {
        // Marks the Uri as selected, then rebuilds the strip so the new thumbnail shows at the
        // scrolled-to right end.
        activity.setImageSelected(photoUri, true);
        activity.rebuildPhotoList();
    }

    public static void refreshPhotoList(TakePhotoActivity activity) {
        activity.rebuildPhotoList();
    }

    public static boolean enableAutoFocus(TakePhotoActivity activity, boolean enable) {
        // Always sets autoFocusEnabled to true and returns true, whatever the enable argument is.
        return activity.autoFocusEnabled = true;
    }

    public static Camera getCamera(TakePhotoActivity activity) {
        // Returns null after onPause has released the camera. The picture callback uses this to
        // decide whether to restart the preview.
        return activity.camera;
    }

    //endregion
}
