/*
 * Drives a Camera2 device that shows a live preview and takes still pictures. release2 opens the
 * camera on a background HandlerThread, and the device callback then builds two ImageReaders at
 * one chosen size. A capture session streams preview frames both to a SurfaceTexture and, as byte
 * arrays, to the FrameCallback. takePicture runs a focus-lock and auto-exposure precapture state
 * machine, driven by capture results, before shooting a JPEG into the still reader and restoring
 * the repeating preview. A one-permit semaphore keeps opening and closing from overlapping, and
 * volatile flags let listeners skip work once the session or reader is closed. setPreviewTexture
 * has to be called before the camera opens, and stopPreview closes everything and ends the thread.
 */
package com.dianping.video.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.dianping.video.log.LogManager;
import com.dianping.video.monitor.MonitorReporter;
import com.dianping.video.util.BitmapUtils;
import com.dianping.video.util.ExceptionUtils;
import com.meituan.android.privacy.interfaces.Camera2Interface;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.M)
public class Camera2Loader implements CameraManager {
    /**
     * When this is set and PatchProxy reports support, each method that starts with the PatchProxy
     * check hands its arguments to PatchProxy.accessDispatch and returns that result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CameraDevice cameraDevice;
    private CameraCharacteristics characteristics;
    private Context context;
    private String cameraId;
    /**
     * One-permit lock that openCameraDevice takes before openCamera and the device callback gives
     * back on open, disconnect or error, so closeCamera, which blocks on it, waits until a pending
     * open has resolved.
     */
    private Semaphore cameraLock;
    /**
     * Current step of the still-capture state machine in captureCallback; lockFocus sets
     * STATE_LOCK and unlockFocus returns it to STATE_PREVIEW.
     */
    private int state;
    private int facing = CameraCharacteristics.LENS_FACING_BACK;
    /**
     * Exact resolution that chooseOptimalSize returns unchanged whenever the camera lists it among
     * its output sizes.
     */
    private int targetWidth = 1280;
    private int targetHeight = 720;
    /**
     * Ratio of about 1.78 that any fallback size must match within 0.2.
     */
    private float aspectRatio = 16 / 9f;
    private boolean flashSupported;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Created in startPreview and reused by every later request change; values set on it persist
     * across build() calls, which is why trigger keys are put back to idle after a capture.
     */
    private CaptureRequest.Builder previewRequestBuilder;
    private CaptureRequest previewRequest;
    private int flashMode;
    /**
     * Written on the background thread in onConfigured and onClosed, and read from callers on
     * other threads, hence volatile.
     */
    volatile private CameraCaptureSession captureSession;
    /**
     * Size picked by setupImageReaders for both readers and the preview texture buffer; it stays
     * 1280x720 until the camera has opened.
     */
    private int pictureWidth = 1280;
    private int pictureHeight = 720;
    /**
     * Placeholder of 1x1 that openCameraDevice replaces with the sensor's active array size.
     */
    private Rect activeArea = new Rect(0, 0, 1, 1);
    private CapturePictureManager.CaptureListener pictureCallback;
    private SurfaceTexture previewTexture;
    private float zoom;
    private ImageReader previewReader;
    private ImageReader stillReader;
    private FrameCallback frameListener;
    /**
     * Set true only in onOpened and cleared by closeCamera and the device callbacks; capture paths
     * check it before touching the session.
     */
    volatile private boolean cameraOpened;
    /**
     * True until a session is configured and again once it closes, so reader and capture code stop
     * using the session.
     */
    volatile private boolean sessionClosed;
    /**
     * Set before previewReader is closed so a frame callback already running on the background
     * thread does not forward data.
     */
    volatile private boolean readerClosed;
    /**
     * Counts results seen in STATE_WAITING_NON_PRECAPTURE; takePicture resets it, and once it
     * exceeds 15 the picture is taken regardless of exposure state.
     */
    private int captureCount;
    private Camera2Interface cameraManager;
    /**
     * Start of the latest open attempt; each open outcome is reported with the milliseconds
     * elapsed since then.
     */
    private long openStartTime;

    /**
     * Only prepares state and opens nothing. All camera lookups and the open call go through the
     * Camera2Interface obtained from Privacy.createCameraManager with the given business id.
     */
    public Camera2Loader(Context context, String businessId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, businessId}, this, changeQuickRedirect, 3830309)) {
            PatchProxy.accessDispatch(new Object[]{context, businessId}, this, changeQuickRedirect, 3830309);
            return;
        }
        cameraLock = new Semaphore(1);
        flashMode = CaptureRequest.FLASH_MODE_OFF;
        cameraOpened = false;
        // Starting as closed makes every capture path report failure until onConfigured has stored
        // a session.
        sessionClosed = true;
        readerClosed = false;
        captureCount = 0;
        this.context = context;
        this.cameraManager = Privacy.createCameraManager(context, businessId);
    }

    /**
     * Compares width over height with the target. For example, 1280x720 gives 1.778, a difference
     * near 0, so it matches; 1280x960 gives 1.333, a difference of 0.444, so it does not.
     */
    private boolean isAspectRatioMatch(Size size, float aspectRatio) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{size, aspectRatio}, this, changeQuickRedirect, 11157749)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{size, aspectRatio}, this, changeQuickRedirect, 11157749);
        }
        return Math.abs((size.getWidth() / (float) size.getHeight()) - aspectRatio) < 0.2;
    }

    /**
     * Returns the first camera id whose LENS_FACING equals the requested facing, reading each
     * camera's characteristics in list order.
     */
    private String getCameraIdByFacing(int facing) throws CameraAccessException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{facing}, this, changeQuickRedirect, 9670720)) {
            return (String) PatchProxy.accessDispatch(new Object[]{facing}, this, changeQuickRedirect, 9670720);
        }
        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            Integer f = characteristics.get(CameraCharacteristics.LENS_FACING);
            // f is unboxed here, so a camera whose characteristics lack LENS_FACING throws
            // NullPointerException, which openCameraDevice catches as an open failure.
            if (f == facing) {
                return id;
            }
        }

        // With no match the facing constant itself becomes the id; for example LENS_FACING_BACK,
        // which is 1, yields "1", and opening that id may then fail.
        return Integer.toString(facing);
    }

    @Override
    public void setFlashMode(String mode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 12172858)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 12172858);
            return;
        }
        // Before the camera is open, or on a device without flash, the call returns without
        // storing the mode, so the request is dropped rather than applied later.
        if (cameraManager == null || !flashSupported || characteristics == null || cameraDevice == null) {
            return;
        }

        flashMode = convertFlashMode(mode);
        previewRequestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
        updatePreview();
    }

    /**
     * Maps "torch" and "auto" to continuous torch, "on" and "red-eye" to a single flash, and any
     * other string to off. A null string throws NullPointerException in the switch.
     */
    private int convertFlashMode(String mode) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 14419105)) {
            return (int) PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 14419105);
        }
        switch (mode) {
            case "torch":
            case "auto":
                return CaptureRequest.FLASH_MODE_TORCH;
            case "on":
                return CaptureRequest.FLASH_MODE_SINGLE;
            case "red-eye":
                return CaptureRequest.FLASH_MODE_SINGLE;
            default:
                return CaptureRequest.FLASH_MODE_OFF;
        }
    }

    /**
     * Picks from the YUV output sizes with the class aspect ratio and a minimum width of 1280.
     */
    private Size chooseOutputSize(Size[] choices) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{choices}, this, changeQuickRedirect, 9542367)) {
            return (Size) PatchProxy.accessDispatch(new Object[]{choices}, this, changeQuickRedirect, 9542367);
        }
        return chooseOptimalSize(Arrays.asList(choices), aspectRatio, 1280);
    }

    private Size chooseOptimalSize(final List<Size> choices, final float aspectRatio, int minWidth) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{choices, aspectRatio, minWidth}, this, changeQuickRedirect, 7423805)) {
            return (Size) PatchProxy.accessDispatch(new Object[]{choices, aspectRatio, minWidth}, this, changeQuickRedirect, 7423805);
        }
        // Prefer the exact target resolution when the camera supports it
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).getWidth() == targetWidth && choices.get(i).getHeight() == targetHeight) {
                return choices.get(i);
            }
        }
        // Sorts the list in place; a list from Arrays.asList writes through to the caller's array.
        // Collections.sort is stable, so sizes of equal width keep their original order.
        Collections.sort(choices, new SizeComparator());
        int index = 0;
        // Takes the narrowest size at least minWidth wide within the ratio tolerance. For example,
        // with 640x480, 1440x1080 and 1920x1080, 1440x1080 fails the ratio test (1.333), so
        // 1920x1080 is chosen.
        for (Size choice : choices) {
            if (choice.getWidth() >= minWidth && isAspectRatioMatch(choice, aspectRatio)) {
                break;
            }
            index++;
        }
        // If no size qualifies, index equals the list size and the narrowest size after sorting is
        // returned; an empty list would throw on this get.
        return choices.get(index != choices.size() ? index : 0);
    }

    /**
     * Orders sizes by width alone, ascending; heights are ignored, so sizes of equal width compare
     * as equal.
     */
    public static class SizeComparator implements Comparator<Size> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(Size lhs, Size rhs) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{lhs, rhs}, this, changeQuickRedirect, 8312994)) {
                return (int) PatchProxy.accessDispatch(new Object[]{lhs, rhs}, this, changeQuickRedirect, 8312994);
            }
            if (lhs.getWidth() == rhs.getWidth()) {
                return 0;
            } else if (lhs.getWidth() > rhs.getWidth()) {
                return 1;
            }
            return -1;
        }
    }

    /**
     * Crops the sensor active array symmetrically. With a 4000x3000 array, maxZoom 4 and ratio 2:
     * minW=1000 and diffW=3000, so cropW=3000*1/3/2=500 and cropH=375, giving
     * Rect(500,375,3500,2625). A ratio of 1 crops nothing, and a ratio equal to maxZoom leaves
     * minW by minH. With maxZoom 1 the ratio is also 1, 0/0 gives NaN, and the cast to int gives
     * 0, so there is no crop.
     */
    private Rect getZoomCropRegion(float ratio, float maxZoom) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ratio, maxZoom}, this, changeQuickRedirect, 14931275)) {
            return (Rect) PatchProxy.accessDispatch(new Object[]{ratio, maxZoom}, this, changeQuickRedirect, 14931275);
        }
        Rect m = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        int minW = (int) (m.width() / maxZoom);
        int minH = (int) (m.height() / maxZoom);
        int diffW = m.width() - minW;
        int diffH = m.height() - minH;
        int cropW = (int) (diffW * (ratio - 1) / (maxZoom - 1) / 2);
        int cropH = (int) (diffH * (ratio - 1) / (maxZoom - 1) / 2);

        return new Rect(cropW, cropH, m.width() - cropW, m.height() - cropH);
    }

    /**
     * Starts the request a still image.
     */
    private void lockFocus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8451815)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8451815);
            return;
        }
        // Sends one capture with the AF trigger set to START. Its results reach processResult in
        // STATE_LOCK, which either shoots at once or starts precapture.
        try {
            // This is how to tell the camera to lock focus.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            // The state is set before submitting because results can arrive on the background
            // thread as soon as the capture is queued.
            state = STATE_LOCK;
            previewRequest = previewRequestBuilder.build();
            captureSession.capture(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            String errMsg = ExceptionUtils.getErrorMessage(e);
            LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "preview exception is " + errMsg);
        }
    }

    /**
     * Unlock the focus. This method should be called when still image capture sequence is
     * finished.
     */
    private void unlockFocus() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 945750)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 945750);
            return;
        }
        try {
            // When the camera or session is already gone, the caller is told the capture failed
            // instead of touching the session.
            if (!isCameraActive() || sessionClosed) {
                notifyCaptureResult();
                return;
            }
            // Cancel the auto-focus trigger.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            // A single capture carrying AF CANCEL and AE IDLE releases the focus lock and any
            // pending precapture trigger.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
            // The AF trigger goes back to IDLE before the repeating request is built; otherwise
            // every repeated frame would carry a trigger again.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
            // After this, the camera will go back to the normal state of preview.
            state = STATE_PREVIEW;
            previewRequestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            previewRequest = previewRequestBuilder.build();
            // Restores the repeating preview with captureCallback attached, so processResult again
            // sees each frame while in STATE_PREVIEW.
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            notifyCaptureResult();
            String errMsg = ExceptionUtils.getErrorMessage(e);
            LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "unlockFocus request exception " + errMsg);
        }
    }

    /**
     * Runs from onOpened on the background thread. It sizes both readers from the YUV output
     * sizes, creating a JPEG reader holding 2 images and a YUV reader holding 3, and then builds
     * the preview session.
     */
    private void setupImageReaders() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7455921)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7455921);
            return;
        }
        CameraCharacteristics props = characteristics;
        // Without a stream configuration map, no readers or session are created and the camera
        // stays open with no preview.
        StreamConfigurationMap map = props.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return;
        }

        Size size = chooseOutputSize(map.getOutputSizes(ImageFormat.YUV_420_888));
        pictureWidth = size.getWidth();
        pictureHeight = size.getHeight();
        stillReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, /*maxImages*/2);
        previewReader =
                ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, /*maxImages*/3);
        previewReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                if (reader == null) {
                    return;
                }
                Image image = null;
                try {
                    // acquireLatestImage discards older queued frames, so a slow FrameCallback
                    // receives the newest frame rather than a backlog.
                    image = reader.acquireLatestImage();
                    // Frames arriving after closeCamera has set its flags, or before a session
                    // exists, are dropped without conversion.
                    if (image != null && frameListener != null && !readerClosed && !sessionClosed) {
                        byte[] transferData = BitmapUtils.toBytes(image);
                        frameListener.onFrame(transferData, image.getWidth(), image.getHeight());
                    }
                } catch (IllegalStateException e) {
                    String errMsg = ExceptionUtils.getErrorMessage(e);
                    LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "onImageAvailable exception , " + errMsg);
                } finally {
                    // Closing in finally returns the buffer to the 3-image reader; without it the
                    // reader would run out of images and stop delivering frames.
                    if (image != null) {
                        image.close();
                    }
                }
            }
        }, backgroundHandler);
        readerClosed = false;
        // startPreview needs both readers, so it runs only after they exist.
        startPreview();
    }

    /**
     * Starts auto-exposure precapture with a single capture; later results in
     * STATE_WAITING_PRECAPTURE and STATE_WAITING_NON_PRECAPTURE decide when to shoot.
     */
    private void runPrecaptureSequence() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14230093)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14230093);
            return;
        }
        try {
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            state = STATE_WAITING_PRECAPTURE;
            previewRequest = previewRequestBuilder.build();
            // The state and the built request are updated even when the session is gone; the
            // caller then gets a failed finish instead of a capture.
            if (sessionClosed || !cameraOpened) {
                notifyCaptureResult();
                return;
            }
            captureSession.capture(previewRequest, captureCallback, backgroundHandler);
        } catch (Throwable e) {
            notifyCaptureResult();
            String errMsg = ExceptionUtils.getErrorMessage(e);
            LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "runPreCaptureSequence , camera capture exception " + errMsg);
        }

    }

    private void captureStillPicture() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4939274)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4939274);
            return;
        }
        try {
            // A missing device or session, a reprocessable session or a closed camera all end the
            // attempt with a failed finish.
            if (context == null || cameraDevice == null || captureSession == null || captureSession.isReprocessable() || !cameraOpened) {
                notifyCaptureResult();
                return;
            }
            final CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // The still request targets only the JPEG reader, so this frame goes to the
            // takePicture listener and not to the preview.
            captureBuilder.addTarget(stillReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            captureBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            CameraCaptureSession.CaptureCallback CaptureCallback
                    = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    unlockFocus();
                }
            };
            if (sessionClosed || !isCameraActive()) {
                notifyCaptureResult();
                return;
            }
            // Stopping the repeating preview first keeps preview requests from being queued
            // alongside the still capture.
            captureSession.stopRepeating();
            // A null handler delivers the callback on the calling thread's looper; when reached
            // from captureCallback, that is the background thread.
            captureSession.capture(captureBuilder.build(), CaptureCallback, null);
        } catch (Throwable e) {
            notifyCaptureResult();
            String errMsg = ExceptionUtils.getErrorMessage(e);
            LogManager
                    .getInstance()
                    .logDebug(Camera2Loader.class, "Camera2Loader", "captureStillPicture, capture exception " + errMsg + ", mSessionClosed is " + sessionClosed);
        }
    }

    /**
     * Returns the current exposure compensation as a fraction of its range: (value - min) / (max -
     * min). With a range of -12..12 and a value of 0 this is 12/24 = 0.5. It returns 0.5 when no
     * preview has been built, and 0 before the camera is open.
     */
    @Override
    public float getAspectRatio() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10256694)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10256694);
        }
        if (cameraManager == null || characteristics == null) {
            return 0;
        }
        Range<Integer> range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);

        int min = range.getLower();
        int max = range.getUpper();
        float value;
        if (previewRequestBuilder != null) {
            value = previewRequestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION);
            return (value - min) / (float) (max - min);
        }
        return 0.5f;
    }

    /**
     * Maps a ratio onto the compensation range and truncates. With -12..12 and a ratio of 0.3,
     * expo = -12 + (int)7.2 = -5. The value is not clamped, so a ratio outside 0..1 yields a value
     * outside the range.
     */
    @Override
    public void setExposureCompensation(float ratio) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ratio}, this, changeQuickRedirect, 4651170)) {
            PatchProxy.accessDispatch(new Object[]{ratio}, this, changeQuickRedirect, 4651170);
            return;
        }
        if (cameraManager == null || characteristics == null) {
            return;
        }

        Range<Integer> range = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);

        int min = range.getLower();
        int max = range.getUpper();
        int expo = min + (int) ((max - min) * ratio);
        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, expo);
        updatePreview();
    }


    @Override
    public void stopPreview() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2179393)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2179393);
            return;
        }
        // closeCamera first releases the session, device and readers while the background thread
        // can still deliver a pending open callback. The thread is stopped afterwards.
        closeCamera();
        stopBackgroundThread();
    }

    /**
     * Closes the current {@link CameraDevice}.
     */
    private void closeCamera() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5181700)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5181700);
            return;
        }
        try {
            if (cameraManager == null) {
                return;
            }
            LogManager.getInstance().logWarn(Camera2Loader.class, "start close captureSession , mState is " + state);
            // Blocks while an open is pending, so the device and session are not closed halfway
            // through openCamera.
            cameraLock.acquire();
            if (null != captureSession) {
                // The flag is raised before close so listeners and capture paths still running see
                // the session as gone.
                sessionClosed = true;
                captureSession.close();
                captureSession = null;
            }
            if (null != cameraDevice) {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (null != previewReader) {
                readerClosed = true;
                previewReader.close();
                previewReader = null;
            }
            if (null != stillReader) {
                stillReader.close();
                stillReader = null;
            }
            // Clearing this lets a later release2 open the camera again.
            cameraOpened = false;
        } catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.", e);
        } finally {
            cameraLock.release();
        }
    }

    /**
     * The handler created here carries every camera state, session, capture and reader callback,
     * so all of them run on this one thread.
     */
    private void startBackgroundThread() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11782116)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11782116);
            return;
        }
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Opens the camera; calling it while the camera is already open does nothing.
     */
    @Override
    public void release2() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7477815)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7477815);
            return;
        }
        openCameraDevice();
    }

    @SuppressLint({"MissingPermission"})
    private void openCameraDevice() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8704599)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8704599);
            return;
        }
        if (cameraOpened || cameraManager == null) {
            return;
        }

        // A thread stopped by stopPreview, onDisconnected or onError is recreated here for the
        // next open.
        if (backgroundHandler == null) {
            startBackgroundThread();
        }
        try {
            openStartTime = System.currentTimeMillis();
            cameraId = getCameraIdByFacing(facing);
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // A null FLASH_INFO_AVAILABLE counts as no flash, which later makes setFlashMode a
            // no-op.
            flashSupported = available == null ? false : available;
            activeArea = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            // Waits up to 2500 ms for the permit; the timeout exception is caught below and
            // reported like any other open failure.
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            try {
                cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
            } catch (Throwable t) {
                // If openCamera throws, no state callback will come to release the permit, so it
                // is released here before rethrowing.
                cameraLock.release();
                throw t;
            }
        } catch (Throwable e) {
            // Every failure before the device callback is reported with code 10003 and the elapsed
            // milliseconds, and then logged.
            MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera2open",
                    10003, 0, 0, (int) (System.currentTimeMillis() - openStartTime));
            String errMsg = ExceptionUtils.getErrorMessage(e);
            LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "Opening camera (ID: " + cameraId + ") failed. error is " + errMsg);
        }
    }

    /**
     * Runs on the background thread. Open, disconnect and error each release the permit taken in
     * openCameraDevice, and only open goes on to build readers and the session.
     */
    private CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice device) {
            cameraDevice = device;
            // Releasing here lets a waiting closeCamera proceed, now with the device available to
            // close.
            cameraLock.release();
            cameraOpened = true;
            MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera2open",
                    200, 0, 0, (int) (System.currentTimeMillis() - openStartTime));
            setupImageReaders();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice device) {
            cameraLock.release();
            cameraOpened = false;
            MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera2open",
                    10001, 0, 0, (int) (System.currentTimeMillis() - openStartTime));
            device.close();
            cameraDevice = null;
            // This runs on the background thread itself, so stopBackgroundThread skips the join
            // that would otherwise wait on its own thread.
            stopBackgroundThread();
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            // Leaves the lock alone, since closeCamera acquires and releases its own permit around
            // the close.
            super.onClosed(camera);
            cameraOpened = false;
            cameraDevice = null;
            LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "close camera , mState is " + state);
        }

        @Override
        public void onError(@NonNull CameraDevice device, int error) {
            cameraLock.release();
            cameraOpened = false;
            MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera2open",
                    10002, 0, 0, (int) (System.currentTimeMillis() - openStartTime));
            device.close();
            cameraDevice = null;
            stopBackgroundThread();
            LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "open camera is failed , error type is " + error);
        }
    };

    private void stopBackgroundThread() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3648863)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3648863);
            return;
        }
        // Returns when no thread was started or it was already stopped, which makes repeated calls
        // harmless.
        if (backgroundHandler == null) {
            return;
        }
        // quitSafely lets messages already due, such as pending callbacks, run before the looper
        // ends.
        backgroundThread.quitSafely();
        try {
            // Joining from the background thread would wait forever, so the join is skipped when a
            // device callback stops its own thread.
            if (Thread.currentThread() != backgroundThread) {
                backgroundThread.join();
            }
            // The fields are cleared only after a successful join or a self-stop; after an
            // interrupt they stay set and the next open reuses them.
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getZoom() {
        return zoom;
    }

    /**
     * Maps a value in 0..1 linearly onto 1..maximum digital zoom. For example, with a maximum of 4
     * a value of 0.5 gives a ratio of 2.5. The value is stored even when no session exists, but it
     * is applied only to a live session.
     */
    @Override
    public void setZoom(float value) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 1808607)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 1808607);
            return;
        }
        zoom = value;
        if (characteristics != null && previewRequestBuilder != null && captureSession != null) {
            float max = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            float ratio = (max - 1) * value + 1;
            Rect rect = getZoomCropRegion(ratio, max);
            previewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, rect);
            previewRequest = previewRequestBuilder.build();
            try {
                // This repeating request has no capture callback, so processResult sees no preview
                // results until updatePreview or unlockFocus attaches captureCallback again.
                captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isFrontCamera() {
        return facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    @Override
    public int getDisplayRotation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14397323)) {
            return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14397323);
        }
        // Returns 1 for the front camera and 0 otherwise.
        return isFrontCamera() ? 1 : 0;
    }

    @Override
    public int getSensorOrientation() {
        // Returns the chosen output height set by setupImageReaders.
        return pictureHeight;
    }

    @Override
    public int getCameraId() {
        // Returns the chosen output width set by setupImageReaders.
        return pictureWidth;
    }

    @Override
    public void setFrameCallback(FrameCallback callback) {
        frameListener = callback;
    }

    @Override
    public void setPreviewTexture(SurfaceTexture texture) {
        // Has to be set before the camera opens; startPreview returns silently without a texture
        // and nothing retries it.
        previewTexture = texture;
    }

    private void startPreview() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11634340)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11634340);
            return;
        }
        // Without a device, texture or handler there is no session, so frames, zoom and capture
        // stay inactive.
        if (cameraDevice == null || previewTexture == null || backgroundHandler == null) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        try {
            // Sizing the texture buffer like the readers keeps preview frames at the same
            // resolution as the YUV and JPEG outputs.
            previewTexture.setDefaultBufferSize(pictureWidth, pictureHeight);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            List<Surface> targets = new ArrayList<Surface>();
            Surface previewSurface = new Surface(previewTexture);
            previewRequestBuilder.addTarget(previewSurface);
            // Preview requests feed both the texture and the YUV reader, which is what drives the
            // FrameCallback.
            previewRequestBuilder.addTarget(previewReader.getSurface());
            targets.add(previewSurface);
            targets.add(previewReader.getSurface());
            // The JPEG surface joins the session now, since Camera2 requests may only target
            // surfaces configured in the session; still captures can then use it without
            // reconfiguring.
            targets.add(stillReader.getSurface());
            cameraDevice.createCaptureSession(targets, new CameraCaptureSession.StateCallback() {

                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The session becomes usable only here; updatePreview then starts the
                    // repeating request with captureCallback attached.
                    captureSession = session;
                    sessionClosed = false;
                    updatePreview();
                    MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera2preview",
                            200, 0, 0, (int) (System.currentTimeMillis() - startTime));
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    sessionClosed = true;
                    MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera2preview",
                            10001, 0, 0, (int) (System.currentTimeMillis() - startTime));
                }

                @Override
                public void onClosed(@NonNull CameraCaptureSession session) {
                    sessionClosed = true;
                    // The field is cleared only when the closing session is the stored one, so a
                    // newer session that was already stored is kept.
                    if (captureSession != null && captureSession.equals(session)) {
                        captureSession = null;
                    }
                    LogManager.getInstance().logError(Camera2Loader.class, "close CameraCaptureSession mState is " + state);
                }
            }, backgroundHandler);
        } catch (Throwable e) {
            MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera2preview",
                    10002, 0, 0, (int) (System.currentTimeMillis() - startTime));
            String errMsg = ExceptionUtils.getErrorMessage(e);
            LogManager.getInstance().logError(Camera2Loader.class, "startPreview: " + errMsg);
        }
    }

    /**
     * Reapplies the flash mode when supported and rebuilds the request. The rebuilt request is
     * kept even without an open session, and the repeating request is restarted only when a
     * session is live.
     */
    private void updatePreview() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14428757)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14428757);
            return;
        }
        if (cameraDevice == null) {
            return;
        }
        try {
            if (flashSupported) {
                previewRequestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            }
            previewRequest = previewRequestBuilder.build();
            if (captureSession == null || sessionClosed) {
                return;
            }
            captureSession.setRepeatingRequest(previewRequest, captureCallback, backgroundHandler);
        } catch (Throwable e) {
            String errMsg = ExceptionUtils.getErrorMessage(e);
            LogManager.getInstance().logError(Camera2Loader.class, "updatePreview: " + errMsg);
        }
    }

    @Override
    public String getFlashMode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15847945)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15847945);
        }
        // Returns the constant "camera2" rather than the current flash setting.
        return "camera2";
    }

    /**
     * States of the still-capture sequence kept in the state field; STATE_PICTURE_TAKEN matches no
     * case, so results are ignored until unlockFocus returns to preview.
     */
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_LOCK = 1;
    private static final int STATE_WAITING_PRECAPTURE = 2;
    private static final int STATE_WAITING_NON_PRECAPTURE = 3;
    private static final int STATE_PICTURE_TAKEN = 4;
    private static final int STATE_WAITING_LOCK = 5;

    /**
     * Receives results of the repeating preview and of the lock and precapture captures on the
     * background thread, and moves the state machine forward on each one.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {

        private void processResult(CaptureResult result) {
            switch (state) {
                case STATE_PREVIEW: {
                    // We have nothing to do when the camera preview is working normally.
                    break;
                }
                case STATE_WAITING_LOCK: {
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        startPreview();
                    } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                            || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                        previewRequest = previewRequestBuilder.build();
                        if (sessionClosed || !cameraOpened) {
                            notifyCaptureResult();
                            return;
                        }
                        try {
                            captureSession.setRepeatingRequest(previewRequest, null, backgroundHandler);
                        } catch (Throwable e) {
                            notifyCaptureResult();
                            String errMsg = ExceptionUtils.getErrorMessage(e);
                            LogManager.getInstance().logDebug(Camera2Loader.class, "Camera2Loader", "setRepeatingRequest failed, errMsg: " + errMsg);
                        }
                    }
                    break;
                }
                // After the focus trigger: with no AF state, or once focus is locked and exposure
                // is converged or unknown, the still is shot; a locked focus with exposure not yet
                // converged starts precapture.
                case STATE_LOCK: {
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState == null) {
                        state = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    } else if (CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                            || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState) {
                        // CONTROL_AE_STATE can be null on some devices
                        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                        if (aeState == null || aeState == CaptureRequest.CONTROL_AE_STATE_CONVERGED) {
                            state = STATE_PICTURE_TAKEN;
                            captureStillPicture();
                        } else {
                            runPrecaptureSequence();
                        }
                    } else {
                        // Any other AF state, such as still scanning, shoots at once instead of
                        // waiting for a lock.
                        state = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    }
                    break;
                }
                case STATE_WAITING_PRECAPTURE: {
                    // CONTROL_AE_STATE can be null on some devices
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Waits until exposure reports precapture or flash required (or no state)
                    // before watching for precapture to end.
                    if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE
                            || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
                        state = STATE_WAITING_NON_PRECAPTURE;
                    }
                    break;
                }
                case STATE_WAITING_NON_PRECAPTURE: {
                    // CONTROL_AE_STATE can be null on some devices
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Shoots when exposure leaves precapture, when it reports no state, or after
                    // the counter passes 15. Because the count starts at 0, the 17th result in
                    // this state shoots at the latest.
                    if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE || captureCount > 15) {
                        state = STATE_PICTURE_TAKEN;
                        captureStillPicture();
                    }
                    captureCount++;
                    break;
                }
            }
        }

        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull CaptureResult partialResult) {
            // Partial results run through the same logic, so the sequence can advance before a
            // frame's full result arrives.
            processResult(partialResult);
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            processResult(result);
        }
    };

    /**
     * The JPEG arrives through the listener, which is set on the still reader and runs on the
     * background thread. Within this code, callback is called only through notifyCaptureResult,
     * with onFinish(false), when a step fails. It needs an open camera, because stillReader and
     * the session are used directly.
     */
    public void takePicture(ImageReader.OnImageAvailableListener listener, CapturePictureManager.CaptureListener callback) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{listener, callback}, this, changeQuickRedirect, 12970617)) {
            PatchProxy.accessDispatch(new Object[]{listener, callback}, this, changeQuickRedirect, 12970617);
            return;
        }
        if (cameraManager == null) {
            return;
        }
        pictureCallback = callback;
        // Resetting the counter gives each picture its own limit of 16 waits in
        // STATE_WAITING_NON_PRECAPTURE.
        captureCount = 0;
        stillReader.setOnImageAvailableListener(listener, backgroundHandler);
        lockFocus();
    }

    /**
     * Posts onFinish(false) to the UI thread of the Activity. The context passed to the
     * constructor has to be an Activity, or the cast throws ClassCastException.
     */
    private void notifyCaptureResult() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12655378)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12655378);
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pictureCallback != null) {
                    pictureCallback.onFinish(false);
                }
            }
        });
    }

    /**
     * Reports whether the device is open, based on a flag that onOpened sets and that close,
     * disconnect and error clear.
     */
    public boolean isCameraActive() {
        return cameraOpened;
    }
}
