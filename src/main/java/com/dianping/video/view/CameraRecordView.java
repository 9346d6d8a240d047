/*
 * Shows a live camera preview on a GL surface and routes camera settings and still capture to a
 * camera controller. The constructor, createCamera and initCamera build the controller, a
 * CameraLoader or, for mode 1 on supported devices, a Camera2Loader, but only once a non-empty
 * token is set. When the surface is ready, onSurfaceInit calls initCamera, which attaches the
 * surface texture and installs frameListener. frameListener sets frameReceived, which decides
 * whether onDrawFrame renders. For a CameraLoader, zoom, exposure and flash go through a lazily
 * built CapturePictureManager; otherwise they go straight to the controller. onPause cancels
 * capture and stops the preview.
 */
package com.dianping.video.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.dianping.video.manager.Camera2Loader;
import com.dianping.video.manager.CameraLoader;
import com.dianping.video.manager.CameraManager;
import com.dianping.video.manager.CapturePictureManager;
import com.dianping.video.log.LogManager;
import com.dianping.video.util.CameraUtils;
import com.dianping.video.util.DensityUtils;
import com.dianping.video.util.DeviceUtils;
import com.dianping.video.util.ExceptionUtils;
import com.dianping.video.videofilter.gpuimage.GPUImageRotation;
import com.meituan.android.privacy.interfaces.CameraInterface;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.microedition.khronos.opengles.GL10;

public class CameraRecordView extends VideoBaseView {

    /**
     * When a patch is registered for a method's id, each method hands the call to PatchProxy and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set true by frameListener on each delivered frame and reset by releaseCamera. While false,
     * onDrawFrame only drains the surface texture and does not render.
     */
    private boolean frameReceived;

    private PreviewCallback previewCallback;

    protected int cameraId;

    protected int rotationDegree = 0;

    protected String tokenId;

    /**
     * The mode from the last createCamera call, kept so initCamera can rebuild the controller the
     * same way. 0 selects CameraLoader; 1 may select Camera2Loader.
     */
    private int cameraMode = 0;

    /**
     * Stays null until createCamera runs with a non-empty token. Most methods below return a
     * default or do nothing while it is null.
     */
    private CameraManager cameraController;

    /**
     * Built lazily by getCameraManager and rebound to the current controller on every access.
     */
    private CapturePictureManager cameraManager;

    public CameraRecordView(Context context, AttributeSet attrs, String token) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs, token}, this, changeQuickRedirect, 6155103)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, token}, this, changeQuickRedirect, 6155103);
            return;
        }
        this.tokenId = token;
        // Mode 0 always yields a CameraLoader here. cameraId is still its default 0 at this point,
        // so that id is passed on. An empty token leaves the controller null until setTokenId or
        // initCamera supplies one.
        createCamera(0, token);
    }

    /**
     * Records that frames are flowing and passes each frame's bytes to previewCallback if one is
     * set; width and height are not forwarded.
     */
    private CameraManager.FrameCallback frameListener = new CameraManager.FrameCallback() {
        @Override
        public void onFrame(byte[] arg, int width, int height) {
            frameReceived = true;
            if (previewCallback != null) {
                previewCallback.onPreviewFrame(arg);
            }
        }
    };

    public int getCameraId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3776985)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3776985);
        }
        // With a controller this returns its getDisplayRotation value rather than the cameraId
        // field.
        if (cameraController != null) {
            return cameraController.getDisplayRotation();
        }
        return cameraId;
    }

    public CapturePictureManager getCameraManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6859298)) {
            return (CapturePictureManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6859298);
        }
        // The application context is used so the manager does not hold this view's context.
        if (cameraManager == null) {
            cameraManager = new CapturePictureManager(getContext().getApplicationContext());
        }
        // Controller, preview size and orientation are reapplied on each call. Callers then get a
        // manager tied to the controller current at that moment, with the full screen width and
        // height as its preview size.
        cameraManager.setCameraManager(this.cameraController);
        cameraManager.setPreviewSize(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()));
        cameraManager.setOrientation(getCameraId());
        return cameraManager;
    }

    public int getCameraPreviewHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10984657)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10984657);
        }
        // 0 without a controller, which also makes isReadyToRender false. Otherwise this is the
        // controller's getSensorOrientation value, the same value getVideoHeight returns.
        if (cameraController == null) {
            return 0;
        }
        return cameraController.getSensorOrientation();
    }

    public int getCameraPreviewWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11952923)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11952923);
        }
        // 0 without a controller. Otherwise this is the controller's getCameraId value, the same
        // value getVideoWidth returns.
        if (cameraController == null) {
            return 0;
        }
        return cameraController.getCameraId();
    }

    public String getCameraType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8124279)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8124279);
        }
        if (cameraController == null) {
            // Sentinel returned when no controller exists. Otherwise this is the controller's
            // getFlashMode value.
            return "camera_invalid";
        }
        return cameraController.getFlashMode();
    }

    public float getExposureCompensation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1081509)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1081509);
        }
        if (cameraController == null) {
            // 1.0f without a controller. A CameraLoader reads the ratio stored on the capture
            // manager; any other controller returns its getAspectRatio value.
            return 1.0f;
        }
        if (cameraController instanceof CameraLoader) {
            return getCameraManager().getExposureRatio();
        }
        return cameraController.getAspectRatio();
    }

    @Override
    public int getVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10205939)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10205939);
        }
        if (cameraController != null) {
            return cameraController.getSensorOrientation();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5091728)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5091728);
        }
        if (cameraController != null) {
            return cameraController.getCameraId();
        }
        return 0;
    }

    public float getZoom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16681914)) {
            return (Float) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16681914);
        }
        if (cameraController == null) {
            return 1.0f;
        }
        if (cameraController instanceof CameraLoader) {
            return getCameraManager().getZoomRatio();
        }
        return cameraController.getZoom();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (PatchProxy.isSupport(new Object[]{gl}, this, changeQuickRedirect, 16225521)) {
            PatchProxy.accessDispatch(new Object[]{gl}, this, changeQuickRedirect, 16225521);
            return;
        }

        // Until the first frame arrives, the texture is only updated, not drawn. A
        // RuntimeException from updateTexImage is logged instead of thrown, so the draw loop keeps
        // running.
        if (!frameReceived) {
            try {
                surfaceTexture.updateTexImage();
            } catch (RuntimeException e) {
                LogManager.getInstance().logWarn(CameraRecordView.class, ExceptionUtils.getStackTraceString(e));
            }
        } else {
            super.onDrawFrame(gl);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15078239)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15078239);
            return;
        }
        // Pending capture is cancelled before the preview stops. getCameraManager creates the
        // manager here if it does not exist yet.
        super.onPause();
        getCameraManager().cancelCapture();
        LogManager.getInstance().logInfo(CameraRecordView.class, "DPVideoRecordView", "releaseCamera start");
        releaseCamera();
        LogManager.getInstance().logInfo(CameraRecordView.class, "DPVideoRecordView", "releaseCamera end");
    }

    private void initCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13741579)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13741579);
            return;
        }
        // With no token nothing is built. setTokenId later queues this method again once a token
        // is granted camera permission.
        if (TextUtils.isEmpty(tokenId)) {
            LogManager.getInstance().logDebug(CameraRecordView.class, "DPVideoRecordView", "initCamera lost token");
            return;
        }
        if (cameraController == null) {
            // createCamera returns early only on an empty token, which was ruled out above, so the
            // controller is non-null from here on.
            createCamera(cameraMode, tokenId);
        }
        // scaleType is chosen before the texture is attached, so frames are drawn with the right
        // rotation.
        updateOrientation();
        LogManager.getInstance().logInfo(CameraRecordView.class, "DPVideoRecordView", "initCamera start");
        cameraController.setPreviewTexture(surfaceTexture);
        cameraController.release2();
        // Attaching the listener is the step that lets frameReceived turn true and onDrawFrame
        // start rendering.
        cameraController.setFrameCallback(frameListener);
    }

    public void setExposureCompensation(float adjustValue) {
        if (PatchProxy.isSupport(new Object[]{adjustValue}, this, changeQuickRedirect, 15807453)) {
            PatchProxy.accessDispatch(new Object[]{adjustValue}, this, changeQuickRedirect, 15807453);
            return;
        }
        if (cameraController == null) {
            return;
        }
        // For a CameraLoader the value is clamped to 0..1 before it is stored: 1.4 becomes 1.0 and
        // -0.2 becomes 0.0. Other controllers receive the raw value.
        if (cameraController instanceof CameraLoader) {
            if (adjustValue > 1.0f){
                adjustValue = 1.0f;
            } else if (adjustValue < 0.0f){
                adjustValue = 0.0f;
            }
            getCameraManager().setExposureRatio(adjustValue);
        } else {
            cameraController.setExposureCompensation(adjustValue);
        }
    }

    public void setFlashMode(String flashMode) {
        if (PatchProxy.isSupport(new Object[]{flashMode}, this, changeQuickRedirect, 2684289)) {
            PatchProxy.accessDispatch(new Object[]{flashMode}, this, changeQuickRedirect, 2684289);
            return;
        }
        if (cameraController == null) {
            return;
        }
        // A CameraLoader also records the mode on the capture manager. Every controller then gets
        // the mode directly.
        if (cameraController instanceof CameraLoader) {
            getCameraManager().setFlashMode(flashMode);
        }
        cameraController.setFlashMode(flashMode);
    }

    public void setPicSizeRate(float aspectRatio) {
        if (PatchProxy.isSupport(new Object[]{aspectRatio}, this, changeQuickRedirect, 7956032)) {
            PatchProxy.accessDispatch(new Object[]{aspectRatio}, this, changeQuickRedirect, 7956032);
            return;
        }
        if (cameraController == null) {
            return;
        }
        // Only stored on the capture manager; takes effect in later captures.
        getCameraManager().setAspectRatio(aspectRatio);
    }

    public void setPictureRotationDegree(int degree) {
        if (PatchProxy.isSupport(new Object[]{degree}, this, changeQuickRedirect, 12550760)) {
            PatchProxy.accessDispatch(new Object[]{degree}, this, changeQuickRedirect, 12550760);
            return;
        }
        if (cameraController == null) {
            return;
        }
        // Sets the rotation the capture manager applies; preview orientation is chosen separately
        // in updateOrientation.
        getCameraManager().setRotation(degree);
    }

    public void setShootingMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, 13360693)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, 13360693);
            return;
        }
        // A null or Camera2Loader controller fails the instanceof test, so no null check is needed
        // and the call does nothing for them.
        if (cameraController instanceof CameraLoader) {
            ((CameraLoader) cameraController).setPreviewMode(mode);
        }
    }

    public void setTokenId(String token) {
        if (PatchProxy.isSupport(new Object[]{token}, this, changeQuickRedirect, 13254315)) {
            PatchProxy.accessDispatch(new Object[]{token}, this, changeQuickRedirect, 13254315);
            return;
        }
        tokenId = token;

        // The permission check runs even when a controller already exists; its result is used only
        // when a controller still has to be built.
        int result = Privacy.createPermissionGuard().checkPermission(getContext(), "Camera", tokenId);

        if (cameraController != null) {
            return;
        }

        // Only a positive permission result starts setup. initCamera and initRenderUnit are queued
        // with queueOnDraw, in that order, so the camera is attached before the render unit is
        // built.
        if (result > 0) {
            queueOnDraw(new Runnable() {
                @Override
                public void run() {
                    initCamera();
                    initRenderUnit();
                }
            });
        }
    }

    public void setZoom(float rate) {
        if (PatchProxy.isSupport(new Object[]{rate}, this, changeQuickRedirect, 635145)) {
            PatchProxy.accessDispatch(new Object[]{rate}, this, changeQuickRedirect, 635145);
            return;
        }
        if (cameraController == null) {
            return;
        }
        // A CameraLoader zooms through the capture manager; other controllers zoom directly.
        if (cameraController instanceof CameraLoader) {
            getCameraManager().setZoom(rate);
        } else {
            cameraController.setZoom(rate);
        }
    }

    private void updateOrientation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2479539)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2479539);
            return;
        }
        if (cameraController == null) {
            return;
        }
        if (cameraController.isFrontCamera()) {
            // Front camera uses 270°, back camera 90°.
            scaleType = GPUImageRotation.ROTATION_270;
        } else {
            scaleType = GPUImageRotation.ROTATION_90;

            // Some devices need the back camera preview rotated like the front one.
            if (DeviceUtils.needsRotatedPreview()) {
                scaleType = GPUImageRotation.ROTATION_270;
            }
        }
    }

    public void releaseCamera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8624662)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8624662);
            return;
        }
        if (cameraController != null) {
            // Only the preview stops; the controller is kept, so the next initCamera reuses it.
            // Resetting frameReceived makes onDrawFrame drain without drawing until frames arrive
            // again.
            cameraController.stopPreview();
            frameReceived = false;
        }
    }

    public void createCamera(int mode, String token) {
        if (PatchProxy.isSupport(new Object[]{mode, token}, this, changeQuickRedirect, 15619145)) {
            PatchProxy.accessDispatch(new Object[]{mode, token}, this, changeQuickRedirect, 15619145);
            return;
        }
        // The mode is saved even when the token is empty, so a later initCamera builds the
        // requested kind of controller.
        if (cameraMode != mode) {
            cameraMode = mode;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // All three conditions are needed for Camera2Loader, so mode 1 on SDK 23 or lower, or
        // where Camera2 is not supported, falls back to CameraLoader. Any existing controller is
        // replaced by the new one.
        if (mode == 1 && CameraUtils.isCamera2Supported(getContext(), token) && Build.VERSION.SDK_INT > 23) {
            cameraController = new Camera2Loader(getContext(), token);
        } else {
            cameraController = new CameraLoader(getContext(), token);
            ((CameraLoader) cameraController).setCameraId(cameraId);
        }
    }

    public void setCameraListeners(final CapturePictureManager.PictureParams params, final CapturePictureManager.CaptureListener listener) {
        if (PatchProxy.isSupport(new Object[]{params, listener}, this, changeQuickRedirect, 14439736)) {
            PatchProxy.accessDispatch(new Object[]{params, listener}, this, changeQuickRedirect, 14439736);
            return;
        }
        if (this.cameraController == null) {
            return;
        }
        // Starts a capture on the capture manager with the given params and listener. Does nothing
        // without a controller.
        getCameraManager().startCapture(params, listener);
    }

    @Override
    public boolean isReadyToRender() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11863077)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11863077);
        }
        // Both values come from the controller and are 0 without one, so rendering waits until a
        // controller exists and reports positive values.
        if (getVideoWidth() > 0 && getVideoHeight() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onSurfaceInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4099053)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4099053);
            return;
        }
        // Runs once the GL surface exists, so surfaceTexture is set before initCamera attaches it.
        initCamera();
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public void setRotationDegree(int degree) {
        rotationDegree = degree;
    }

    /**
     * Receives each camera frame's raw bytes from frameListener; frame size is not part of the
     * call.
     */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] data);
    }

    @Deprecated
    public CameraInterface getCamera(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1299913)) {
            return (CameraInterface) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1299913);
        }
        // Only a CameraLoader exposes a CameraInterface; a Camera2Loader or a missing controller
        // gives null.
        if(cameraController instanceof CameraLoader){
            return ((CameraLoader) cameraController).getCamera();
        }
        return null;
    }

}
