/*
 * Runs a full-screen camera screen that captures photos into a shared selection list capped by
 * selectLimit. On each resume it checks or requests the camera permission, then openCamera
 * configures preview, flash, sizes and rotation and starts the orientation and accelerometer
 * listeners; onPause stops them and releases the device. Orientation changes feed rotation into
 * the picture parameters. Accelerometer movement, taps on the preview and surface changes all go
 * through the canAutoFocus flag, so one focus request runs at a time. A capture hands the JPEG
 * bytes to SavePhotoThread, which writes a file and posts back to the UI thread to add its Uri and
 * rebuild the thumbnail strip.
 */
package com.meituan.phoenix.review.imagepicker.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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
import android.widget.Toast;

import com.meituan.phoenix.R;
import com.meituan.phoenix.review.imagepicker.util.ImageFileUtils;
import com.meituan.phoenix.review.imagepicker.util.ImageSizeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CloseableUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each method with a body first checks PatchProxy.isSupport against its redirect field. When that
 * reports true, the call goes to PatchProxy.accessDispatch and the else branch is skipped, so the
 * behaviour described below lives in those else branches.
 */
@SuppressWarnings("deprecation")
public class TakePhotoActivity extends BaseImagePickActivity implements SensorEventListener,
        ActivityCompat.OnRequestPermissionsResultCallback, SurfaceHolder.Callback, View.OnClickListener {
    /**
     * Static hook read by the PatchProxy checks of this class's own methods; each anonymous class
     * below keeps its own quickRedirect field instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in onCreate, enabled only in openCamera and disabled on every onPause, so rotation
     * tracking runs while a camera has been opened.
     */
    private OrientationEventListener orientationListener;

    /**
     * Sent with request code 1, the only code onRequestPermissionsResult acts on.
     */
    private static final String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA
    };

    /**
     * Set when a permission request is sent and cleared on a grant or when the user heads to
     * settings. requestCameraPermission does nothing while it is true, and onSaveInstanceState
     * keeps it across recreation.
     */
    private boolean isRequestingPermission;
    /**
     * A permission grant opens the camera only while this is true; if the result arrives while
     * paused, the next onResume opens it instead.
     */
    private boolean isResumed;

    private SurfaceHolder holder;
    /**
     * Set back to null by onPause and switchCamera after release; most uses check for null before
     * touching it.
     */
    Camera camera;
    private SurfaceView mSurfaceView;
    private HorizontalScrollView photoListContainer;
    private LinearLayout photoList;
    private View flashButton;
    private TextView flashLightText;
    private ImageView mCameraBackground;
    private PhotoListAdapter photoAdapter;
    /**
     * Last value from ImageFileUtils.computeRotation, starting at 0. configureCamera and
     * applyRotationToCamera write it into the picture parameters.
     */
    private int rotation;
    /**
     * Snapshot of whether a rationale was due just before the last request; compared with a fresh
     * reading after a denial.
     */
    private boolean isShowRational;
    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    /**
     * Previous accelerometer reading. sensorInitialized makes the first event seed these values,
     * so that event yields zero deltas instead of being compared against 0.
     */
    private float lastX, lastY, lastZ;
    private boolean sensorInitialized = false;
    private boolean canAutoFocus = true;
    /**
     * Only callback passed to camera.autoFocus; its completion is what reopens the focus guard
     * after a successful request.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, quickRedirect, false, 30463,
                    new Class[]{boolean.class, Camera.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, quickRedirect, false, 30463,
                        new Class[]{boolean.class, Camera.class}, Void.TYPE);
            } else {
                // Re-arms focusing whether or not focus succeeded. This callback, a failed focus
                // request and a camera release set the flag back to true.
                canAutoFocus = true;
            }
        }

    };
    /**
     * Facing to look for on the next switch press. It starts true while cameraId 0 is opened
     * first, so the first press searches for a front-facing camera; switchCamera flips it after
     * each switch.
     */
    private boolean frontCamera = true;
    /**
     * Id given to Camera.open and to both orientation helpers; only switchCamera changes it.
     */
    private int cameraId = 0;

    /**
     * Builds an implicit intent for the action string with the limit, the completion button text
     * and the Uris already chosen, under three extras keys. No component is named, so the
     * receiving activity is resolved by intent filters.
     */
    public static Intent createIntent(int selectLimit, String completionText, ArrayList<Uri> initSelectedImages) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selectLimit), completionText, initSelectedImages}, null, patchRedirect, true, 30425,
                new Class[]{int.class, String.class, ArrayList.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(selectLimit), completionText, initSelectedImages}, null, patchRedirect, true, 30425,
                    new Class[]{int.class, String.class, ArrayList.class}, Intent.class);
        } else {
            Intent intent = new Intent("com.meituan.phoenix.intent.action.take_review_photo");
            intent.putExtra("extra_select_limits", selectLimit);
            intent.putExtra("extra_completion_text", completionText);
            intent.putExtra("extra_initial_selected_images", initSelectedImages);
            return intent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 30427,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 30427,
                    new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // Hides the status bar for the camera screen; the flags are set before the layout is
            // inflated.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getImageDelegate().setup();
            setContentView(R.layout.review_activity_take_picture);

            // Converts the raw device angle through computeRotation for the current cameraId. It
            // touches camera parameters only when the result differs from the stored value, so the
            // frequent callbacks do not each call setParameters.
            orientationListener = new OrientationEventListener(this) {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onOrientationChanged(int orientation) {
                    if (PatchProxy.isSupport(new Object[]{orientation}, this, quickRedirect, false, 30466,
                            new Class[]{int.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{orientation}, this, quickRedirect, false, 30466,
                                new Class[]{int.class}, Void.TYPE);
                    } else {
                        int newRotation = ImageFileUtils.computeRotation(cameraId, orientation);
                        if (rotation != newRotation) {
                            rotation = newRotation;
                            applyRotationToCamera();
                        }
                    }
                }
            };

            // Views are looked up first because refreshPhotoList, initSurfaceView and initListener
            // all dereference them. The camera is not opened here; onResume does that after the
            // permission check.
            initOverview();
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            TextView completeButton = (TextView) findViewById(R.id.btn_complete);
            completeButton.setText(completionText);

            // Shows thumbnails for images already in selectedImages before any capture.
            refreshPhotoList();

            initSurfaceView();
            initListener();

            // Restoring the flags stops a recreated activity from sending a second request while
            // the first is still pending, since requestCameraPermission returns early when
            // isRequestingPermission is true.
            if (savedInstanceState != null) {
                isRequestingPermission = savedInstanceState.getBoolean("is_requesting_permission", false);
                isShowRational = savedInstanceState.getBoolean("is_show_rational", false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, 30428,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, 30428,
                    new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
            outState.putBoolean("is_requesting_permission", isRequestingPermission);
            outState.putBoolean("is_show_rational", isShowRational);
        }
    }

    /**
     * Caches the views used by other methods. flashButton keeps its layout visibility until
     * configureCamera decides whether flash is supported.
     */
    private void initOverview() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30429,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30429,
                    new Class[0], Void.TYPE);
        } else {
            mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
            photoListContainer = (HorizontalScrollView) findViewById(R.id.photo_list_container);
            photoList = (LinearLayout) findViewById(R.id.photo_list);
            flashLightText = (TextView) findViewById(R.id.flash_light);
            mCameraBackground = (ImageView) findViewById(R.id.bg_camera);
            flashButton = findViewById(R.id.btn_flash_light);
        }
    }

    /**
     * Rebuilds the whole strip from selectedImages rather than updating one item; it runs after
     * creation, after a capture and after a delete. The adapter receives this activity a second
     * time as well as a 50 dp size converted to pixels. R.id.btn_delete, which onClick handles, is
     * not wired in initListener.
     */
    private void refreshPhotoList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30430,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30430,
                    new Class[0], Void.TYPE);
        } else {
            photoList.removeAllViews();
            photoAdapter = new PhotoListAdapter(this, selectedImages, this, ImageFileUtils.dipToPx(getApplicationContext(), 50), selectLimit);

            for (int i = 0; i < photoAdapter.getCount(); i++) {
                photoList.addView(photoAdapter.getItemView(i));
            }

            // Scrolls to the right end so the newest thumbnail, appended last, is visible.
            photoListContainer.fullScroll(View.FOCUS_RIGHT);
        }
    }

    private void initSurfaceView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30431,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30431,
                    new Class[0], Void.TYPE);
        } else {
            // Registers this activity for surface callbacks; surfaceCreated configures the camera
            // again once the surface exists.
            holder = mSurfaceView.getHolder();
            holder.addCallback(this);
            // Push-buffer type is needed for camera preview on early Android releases and ignored
            // on later ones; the class-level deprecation suppression covers it.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.setKeepScreenOn(true);
        }
    }

    /**
     * Routes each button and the preview surface to onClick, which branches on the view id.
     */
    private void initListener() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30432,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30432,
                    new Class[0], Void.TYPE);
        } else {
            findViewById(R.id.btn_complete).setOnClickListener(this);
            findViewById(R.id.btn_cancel).setOnClickListener(this);
            findViewById(R.id.btn_turn_camera).setOnClickListener(this);
            findViewById(R.id.btn_take_picture).setOnClickListener(this);
            findViewById(R.id.btn_album).setOnClickListener(this);
            findViewById(R.id.btn_flash_light).setOnClickListener(this);
            mSurfaceView.setOnClickListener(this);
        }
    }

    /**
     * Opens the camera at once when permission is already granted. Otherwise it records the
     * rationale state before asking, because onRequestPermissionsResult compares it with the state
     * read after a denial. Exceptions from openCamera propagate to onResume, which finishes the
     * activity.
     */
    private void requestCameraPermission() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30433,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30433,
                    new Class[0], Void.TYPE);
        } else if (!isRequestingPermission) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                isRequestingPermission = true;
                isShowRational = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 1);
            }
        }
    }

    private void openCamera() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30434,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30434,
                    new Class[0], Void.TYPE);
        } else {
            // Camera.open with an id needs API 9; older devices get the default camera.
            camera = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Camera.open(cameraId) : Camera.open();
            configureCamera(camera);
            // Listeners start only once a device is held, matching onPause, which unregisters the
            // accelerometer only when camera is non-null.
            orientationListener.enable();
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 30435,
                new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 30435,
                    new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
        } else if (requestCode == 1) {
            // Of the results, only the CAMERA entry is examined.
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.CAMERA.equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Clearing the flag lets later resumes check permission normally again.
                        isRequestingPermission = false;
                        if (isResumed) {
                            try {
                                openCamera();
                            } catch (Exception e) {
                                finish();
                                Toast.makeText(this, getString(R.string.review_failed_to_open_camera), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else {
                        // Denial is traced through two readings. If a rationale was due before the
                        // request, the screen finishes. If none was due before but one is now, it
                        // also finishes. If neither was due, the dialog below offers this app's
                        // settings page.
                        boolean is_rational = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                        if (isShowRational || isShowRational != is_rational) {
                            finish();
                            return;
                        } else if (!is_rational) {
                            new AlertDialog.Builder(this).setMessage(R.string.review_allow_to_use_camera)
                                    .setPositiveButton(R.string.review_request_permission_ok, new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect quickRedirect;

                                        public void onClick(DialogInterface dialog, int which) {
                                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, 30461,
                                                    new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, 30461,
                                                        new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                            } else {
                                                // Clearing the flag lets the onResume that follows
                                                // the return from settings check and request again.
                                                isRequestingPermission = false;
                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The package scheme with this app's name opens its
                                                // own details page.
                                                intent.setData(Uri.parse("package:" + getPackageName()));
                                                startActivity(intent);
                                            }
                                        }
                                    })
                                    .setNegativeButton(R.string.review_request_permission_cancel, new DialogInterface.OnClickListener() {
                                        public static ChangeQuickRedirect quickRedirect;

                                        public void onClick(DialogInterface dialog, int which) {
                                            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, 30462,
                                                    new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, 30462,
                                                        new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                            } else {
                                                // Declining the settings dialog closes the camera
                                                // screen.
                                                finish();
                                            }
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        public static ChangeQuickRedirect quickRedirect;

                                        public void onCancel(DialogInterface dialog) {
                                            if (PatchProxy.isSupport(new Object[]{dialog}, this, quickRedirect, false, 30465,
                                                    new Class[]{DialogInterface.class}, Void.TYPE)) {
                                                PatchProxy.accessDispatch(new Object[]{dialog}, this, quickRedirect, false, 30465,
                                                        new Class[]{DialogInterface.class}, Void.TYPE);
                                            } else {
                                                // Dismissing the dialog without a button also closes
                                                // the screen.
                                                finish();
                                            }
                                        }
                                    }).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Permission is checked on every resume, so returning from settings reopens the camera. A
     * system permission dialog can pause and resume the activity, and the isRequestingPermission
     * guard keeps that resume from sending a second request.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30436,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30436,
                    new Class[0], Void.TYPE);
        } else {
            super.onResume();
            isResumed = true;

            try {
                requestCameraPermission();
            } catch (Exception e) {
                finish();
                Toast.makeText(this, getString(R.string.review_failed_to_open_camera), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Releases the device on every pause so it is not held while the screen is hidden. stopPreview
     * errors are swallowed so release still runs. canAutoFocus is reset because a focus callback
     * pending on the released camera may never arrive.
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30437,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30437,
                    new Class[0], Void.TYPE);
        } else {
            super.onPause();
            isResumed = false;

            if (camera != null) {
                mSensorManager.unregisterListener(this, mAccelerometer);

                try {
                    camera.stopPreview();
                } catch (Exception e) {
                }

                camera.release();
                camera = null;
                canAutoFocus = true;
            }

            // Disabled even when no camera was opened.
            orientationListener.disable();
        }
    }

    /**
     * Called from openCamera, surfaceCreated and switchCamera. A failed setDisplayOrientation is
     * ignored, while any failure from reading parameters onward finishes the activity with a
     * toast.
     */
    private void configureCamera(Camera camera) {
        if (PatchProxy.isSupport(new Object[]{camera}, this, patchRedirect, false, 30438,
                new Class[]{Camera.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{camera}, this, patchRedirect, false, 30438,
                    new Class[]{Camera.class}, Void.TYPE);
        } else {
            // 90 is the fallback before API 9, where per-id camera info is unavailable; on newer
            // releases the helper computes it from the display and cameraId.
            int orientation = 90;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                orientation = ImageFileUtils.getCameraDisplayOrientation(this, cameraId);
            }

            try {
                camera.setDisplayOrientation(orientation);
            } catch (Exception e) {
            }

            try {
                Camera.Parameters parameters = camera.getParameters();

                List<String> modes = parameters.getSupportedFlashModes();
                // The flash control appears only when both ON and OFF are supported, the two modes
                // onClick toggles between. It starts OFF on each configure, so switching cameras
                // resets it.
                if (modes != null && modes.contains(Camera.Parameters.FLASH_MODE_ON) && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    flashButton.setVisibility(View.VISIBLE);
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    flashLightText.setText(R.string.review_close);
                } else {
                    flashButton.setVisibility(View.GONE);
                }

                // Preview and picture sizes are both chosen by getBestSize against the screen
                // width in pixels; a null result leaves the camera's default size.
                Camera.Size previewSize = ImageSizeUtils.getBestSize(parameters.getSupportedPreviewSizes(), getResources().getDisplayMetrics().widthPixels);
                if (previewSize != null) {
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                }

                Camera.Size pictureSize = ImageSizeUtils.getBestSize(parameters.getSupportedPictureSizes(), getResources().getDisplayMetrics().widthPixels);
                if (pictureSize != null) {
                    parameters.setPictureSize(pictureSize.width, pictureSize.height);
                }

                // Applies the current orientation value to saved pictures.
                parameters.setRotation(rotation);
                camera.setParameters(parameters);

                // If the surface does not exist yet, surfaceCreated runs this method again once it
                // does.
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                finish();
                Toast.makeText(this, getString(R.string.review_failed_to_open_camera), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Updates only the saved-picture rotation of the open camera. Failures are ignored, and the
     * next configureCamera writes rotation again.
     */
    private void applyRotationToCamera() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30439,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30439,
                    new Class[0], Void.TYPE);
        } else if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                params.setRotation(rotation);
                camera.setParameters(params);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (PatchProxy.isSupport(new Object[]{surfaceHolder}, this, patchRedirect, false, 30440,
                new Class[]{SurfaceHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{surfaceHolder}, this, patchRedirect, false, 30440,
                    new Class[]{SurfaceHolder.class}, Void.TYPE);
        } else {
            // Covers a camera opened before its surface was ready; when camera is still null,
            // openCamera configures it later.
            if (camera != null) {
                configureCamera(camera);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        if (PatchProxy.isSupport(new Object[]{surfaceHolder, new Integer(i), new Integer(i1), new Integer(i2)}, this, patchRedirect, false, 30442,
                new Class[]{SurfaceHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{surfaceHolder, new Integer(i), new Integer(i1), new Integer(i2)}, this, patchRedirect, false, 30442,
                    new Class[]{SurfaceHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else {
            // Asks for focus when the surface is resized unless a request is pending; the format,
            // width and height arguments are unused.
            if (canAutoFocus) {
                triggerAutoFocus();
            }
        }
    }

    /**
     * Empty; the camera is released in onPause instead.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder sh) {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 30443,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 30443,
                    new Class[]{View.class}, Void.TYPE);
        } else {
            int i = v.getId();
            if (i == R.id.btn_flash_light) {
                if (camera != null) {
                    Camera.Parameters params = camera.getParameters();
                    // A null or empty flash mode, such as on a camera without flash, ends the
                    // handler with nothing changed.
                    if (params == null || TextUtils.isEmpty(params.getFlashMode())) {
                        return;
                    }

                    // Toggles only between ON and OFF. Any other mode leaves params unchanged,
                    // though they are still written back. The label text is set directly here
                    // rather than from resources.
                    if (params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_ON)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        flashLightText.setText("关闭");
                    } else if (params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                        params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                        flashLightText.setText("开启");
                    }
                    try {
                        camera.setParameters(params);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            } else if (i == R.id.surface_view) {
                if (camera != null) {
                    try {
                        // A tap asks for focus unless one is pending; any Throwable from it is
                        // dropped, so a failed tap does nothing.
                        if (canAutoFocus) {
                            triggerAutoFocus();
                        }
                    } catch (Throwable ignored) {

                    }

                }

            } else if (i == R.id.btn_turn_camera) {
                takeSwitchCamera();

            } else if (i == R.id.btn_album) {
                switchToImagePickPage();

            } else if (i == R.id.btn_cancel) {
                finishWithResult(RESULT_CANCELED);

            } else if (i == R.id.btn_complete) {
                finishWithResult(RESULT_OK);

            } else if (i == R.id.btn_delete) {
                // Delete buttons carry their image Uri as the tag, and other tags are ignored.
                // Confirming removes the Uri from the selection and rebuilds the strip.
                final Object tag = v.getTag();
                if (tag != null && tag instanceof Uri) {
                    new AlertDialog.Builder(TakePhotoActivity.this)
                            .setMessage(getString(R.string.review_img_delete_msg))
                            .setPositiveButton(getString(R.string.review_btn_delete), new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect quickRedirect;

                                public void onClick(DialogInterface dialog, int which) {
                                    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, 30464,
                                            new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, quickRedirect, false, 30464,
                                                new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                                    } else {
                                        updateSelection((Uri) tag, false);
                                        refreshPhotoList();
                                    }
                                }
                            })
                            .setNegativeButton(getString(R.string.review_btn_cancel), null)
                            .show();
                }

            } else if (i == R.id.btn_take_picture) {
                // Capture is allowed only below the limit. With selectLimit 9 and 9 selected, the
                // toast shows and the background turns gray; with 8, the background turns yellow
                // and takePicture runs.
                if (selectedImages.size() < selectLimit) {
                    mCameraBackground.setBackgroundResource(R.drawable.bg_cornered_solid_yellow_ff9b0f);
                    takePicture();
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.review_image_take_photo_toast, selectLimit), Toast.LENGTH_SHORT).show();
                    mCameraBackground.setBackgroundResource(R.drawable.bg_cornered_solid_gray);
                }

            }

        }
    }

    /**
     * Picks the first camera whose facing matches frontCamera. With camera 0 facing back and 1
     * facing front, the first press switches to 1 and sets frontCamera false, and the second press
     * returns to 0. When no camera matches, nothing changes.
     */
    private void takeSwitchCamera() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30445,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30445,
                    new Class[0], Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            int cameraCount = Camera.getNumberOfCameras();

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (frontCamera) {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        switchCamera(i);
                        break;
                    }
                } else {
                    if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        switchCamera(i);
                        break;
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void switchCamera(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, 30444,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, 30444,
                    new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                canAutoFocus = true;
            }

            try {
                camera = Camera.open(id);
            } catch (Exception e) {
            }

            cameraId = id;
            configureCamera(camera);
            frontCamera = !frontCamera;
        }
    }

    /**
     * Passes only the third callback, the JPEG one. Preview stops after a capture, so the callback
     * restarts it; checking the activity's field skips the restart when the camera was released in
     * the meantime. Exceptions from takePicture are ignored.
     */
    private void takePicture() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30448,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30448,
                    new Class[0], Void.TYPE);
        } else {
            try {
                if (camera != null) {
                    camera.takePicture(null, null, new Camera.PictureCallback() {
                        public static ChangeQuickRedirect quickRedirect;

                        public void onPictureTaken(byte[] bytes, Camera camera) {
                            if (PatchProxy.isSupport(new Object[]{bytes, camera}, this, quickRedirect, false, 30460,
                                    new Class[]{byte[].class, android.hardware.Camera.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{bytes, camera}, this, quickRedirect, false, 30460,
                                        new Class[]{byte[].class, android.hardware.Camera.class}, Void.TYPE);
                            } else {
                                if (bytes != null && bytes.length > 0) {
                                    // The file is written off the UI thread; empty or null data is
                                    // dropped.
                                    new SavePhotoThread(bytes).start();
                                }

                                if (TakePhotoActivity.this.camera != null) {
                                    try {
                                        camera.startPreview();
                                    } catch (Exception ex) {
                                    }
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Must run on the UI thread because refreshPhotoList rebuilds views; SavePhotoThread reaches
     * it through runOnUiThread.
     */
    private void addPhoto(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, patchRedirect, false, 30441,
                new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, patchRedirect, false, 30441,
                    new Class[]{Uri.class}, Void.TYPE);
        } else {
            updateSelection(uri, true);
            refreshPhotoList();
        }
    }

    /**
     * Readings are stored after every event, so deltas compare consecutive events rather than the
     * reading at the last focus.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (PatchProxy.isSupport(new Object[]{sensorEvent}, this, patchRedirect, false, 30446,
                new Class[]{SensorEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sensorEvent}, this, patchRedirect, false, 30446,
                    new Class[]{SensorEvent.class}, Void.TYPE);
        } else {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            if (!sensorInitialized) {
                lastX = x;
                lastY = y;
                lastZ = z;
                sensorInitialized = true;
            }
            // With previous (0.1, 9.8, 0.2) and new (0.8, 9.7, 0.2), deltaX is 0.7, above 0.5, so
            // focus is requested. That clears canAutoFocus, so the Y and Z checks in the same
            // event cannot request again.
            float deltaX = Math.abs(lastX - x);
            float deltaY = Math.abs(lastY - y);
            float deltaZ = Math.abs(lastZ - z);
            // set threshold 0.5
            if (deltaX > 0.5 && canAutoFocus) {
                triggerAutoFocus();
            }
            if (deltaY > 0.5 && canAutoFocus) {
                triggerAutoFocus();
            }
            if (deltaZ > 0.5 && canAutoFocus) {
                triggerAutoFocus();
            }

            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }

    private void triggerAutoFocus() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30447,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30447,
                    new Class[0], Void.TYPE);
        } else {
            // The flag is cleared before the call and set back by autoFocusCallback, a failed
            // request or a camera release, so sensor, tap and surface events cannot stack focus
            // requests.
            if (camera != null) {
                // Does nothing when no camera is held.
                canAutoFocus = false;
                try {
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                    canAutoFocus = true;
                }
            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Inner class so it can reach the activity's permission check, runOnUiThread and addPhoto; it
     * holds one capture's JPEG bytes.
     */
    final class SavePhotoThread extends Thread {
        public static ChangeQuickRedirect patchRedirect;
        private byte[] photoData;

        public SavePhotoThread(byte[] photoData) {
            this.photoData = photoData;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30361,
                    new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30361,
                        new Class[0], Void.TYPE);
            } else {
                super.run();
                // Without storage permission the capture is discarded with no message and nothing
                // is added.
                if (ActivityCompat.checkSelfPermission(TakePhotoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    return;
                }

                System.currentTimeMillis();
                // File name comes from the shared formatter applied to the current time plus
                // ".jpg"; a null from createImageFile means nothing is saved or added.
                String fileName = ImageFileUtils.fileNameFormatter.format(new Date()) + ".jpg";
                final File imageFile = ImageFileUtils.createImageFile(fileName);
                if (imageFile != null) {
                    FileOutputStream out = null;
                    // Write errors are swallowed, and the stream is closed quietly in finally
                    // either way.
                    try {
                        out = new FileOutputStream(imageFile);
                        out.write(photoData);
                    } catch (Throwable ignored) {
                    } finally {
                        CloseableUtils.closeQuietly(out);
                    }

                    final Uri imageUri = Uri.fromFile(imageFile);
                    // Moves back to the UI thread because addPhoto touches views, and skips the
                    // update when the activity is finishing. The media scanner broadcast asks the
                    // system to index the new file.
                    runOnUiThread(new Runnable() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30342,
                                    new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30342,
                                        new Class[0], Void.TYPE);
                            } else {
                                if (!isFinishing()) {
                                    addPhoto(imageUri);
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Hands the current limit, text and selection to the album picker. FORWARD_RESULT sends the
     * picker's result to this activity's caller, and finish removes the camera screen from the
     * stack.
     */
    private void switchToImagePickPage() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30426,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30426,
                    new Class[0], Void.TYPE);
        } else {
            Intent intent = ImagePickActivity.createPickIntentWithSelection(selectLimit, completionText, selectedImages);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        }
    }
}
