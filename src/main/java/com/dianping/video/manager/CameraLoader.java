/*
 * Opens one camera through the Privacy wrapper, picks preview and picture sizes near 16:9, streams
 * preview into a SurfaceTexture and passes each frame to a FrameCallback. A caller sets cameraId,
 * the texture, previewMode and the callback, then calls release2. That call opens the camera,
 * applies the video or picture configuration, queues one reusable frame buffer and starts preview;
 * stopPreview stops and releases it. The previewing flag links them: release2 does nothing while
 * it is true, and takePicture does nothing while it is false. configureVideoParams writes the
 * chosen preview size into statics shared by every instance.
 */
package com.dianping.video.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.dianping.video.log.LogManager;
import com.dianping.video.monitor.MonitorReporter;
import com.dianping.video.util.CameraUtils;
import com.dianping.video.util.ExceptionUtils;
import com.meituan.android.privacy.interfaces.CameraInterface;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraLoader implements CameraManager, Camera.PreviewCallback {
    /**
     * Static redirect shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Static, so shared by all CameraLoader instances. Both start at 1280x720 and are overwritten
     * by configureVideoParams with the chosen preview size, but not by configurePictureParams.
     */
    public static int previewHeight = 720;
    public static int previewWidth = 1280;
    public String bizId;
    /**
     * Null until release2 opens it, and null again once stopPreview's release returns normally;
     * takePicture and both configure methods do nothing while it is null.
     */
    public CameraInterface camera;
    /**
     * Read on every frame; when null, frames are only requeued.
     */
    public FrameCallback cameraFrameCallback;
    public int cameraId;
    public Context context;
    /**
     * Single preview callback buffer, allocated only while null. It keeps the size computed on the
     * first successful start and is reused on later starts.
     */
    public byte[] data;
    /**
     * Applied only by configurePictureParams, and only when the device lists it among its
     * supported flash modes; the constructor sets "off".
     */
    public String flashMode;
    /**
     * Size that selectPreviewSize returns directly when the device lists it exactly; the
     * constructor sets 1280x720.
     */
    public int pictureHeight;
    public int pictureWidth;
    /**
     * In release2, 0 selects configureVideoParams and any other value selects
     * configurePictureParams.
     */
    public int previewMode;
    /**
     * True only between a successful startPreview in release2 and the next stopPreview or failure.
     */
    public boolean previewing;
    public SurfaceTexture surfaceTexture;

    /**
     * Orders sizes widest first. Equal widths compare as 0, and because Collections.sort is stable
     * they keep their incoming order.
     */
    public class PictureSizeComparator implements Comparator<Camera.Size> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PictureSizeComparator() {
            Object[] objArr = {CameraLoader.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11797584)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11797584);
            }
        }

        @Override // java.util.Comparator
        public int compare(Camera.Size size, Camera.Size otherSize) {
            Object[] objArr = {size, otherSize};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5574297)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5574297)).intValue();
            }
            if (size.width == otherSize.width) {
                return 0;
            }
            return size.width > otherSize.width ? -1 : 1;
        }
    }

    /**
     * Orders sizes narrowest first, the reverse of PictureSizeComparator; equal widths keep their
     * incoming order.
     */
    public class PreviewSizeComparator implements Comparator<Camera.Size> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PreviewSizeComparator() {
            Object[] objArr = {CameraLoader.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9720551)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9720551);
            }
        }

        @Override // java.util.Comparator
        public int compare(Camera.Size size, Camera.Size otherSize) {
            Object[] objArr = {size, otherSize};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7844742)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7844742)).intValue();
            }
            int width = size.width;
            int otherWidth = otherSize.width;
            if (width == otherWidth) {
                return 0;
            }
            return size.width > otherWidth ? 1 : -1;
        }
    }

    /**
     * Only stores the context and bizId and sets defaults; no camera is opened until release2.
     */
    public CameraLoader(Context context, String bizId) {
        Object[] objArr = {context, bizId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10688261)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10688261);
            return;
        }
        this.previewMode = 0;
        this.pictureWidth = 1280;
        this.pictureHeight = 720;
        this.flashMode = "off";
        this.previewing = false;
        this.context = context;
        this.bizId = bizId;
    }

    /**
     * Sorts the caller's list in place, widest first, and returns the first size whose ratio is
     * within 0.2 of ratio. Example: [1920x1080, 4000x3000] sorts to [4000x3000, 1920x1080].
     * 4000/3000 is about 1.333, 0.444 away from 1.778, so it is skipped and 1920x1080 is returned.
     */
    public final Camera.Size selectPictureSize(List<Camera.Size> list, float ratio) {
        Object[] objArr = {list, new Float(ratio)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14326549)) {
            return (Camera.Size) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14326549);
        }
        Collections.sort(list, new PictureSizeComparator());
        int index;
        Iterator<Camera.Size> it = list.iterator();
        int count = 0;
        while (true) {
            // When the iterator runs out, count equals list.size(), which marks no match for the
            // return below. An empty list therefore makes list.get(0) throw
            // IndexOutOfBoundsException.
            if (!it.hasNext()) {
                index = count;
                break;
            } else if (isRatioMatch(it.next(), ratio)) {
                index = count;
                break;
            } else {
                count++;
            }
        }
        // fall back to the first size when none matches the ratio
        return list.get(index != list.size() ? index : 0);
    }

    /**
     * An exact match for pictureWidth x pictureHeight wins first, searched in the list's incoming
     * order before any sorting. Otherwise the smallest-width size at least minWidth wide with a
     * matching ratio is returned, falling back to the narrowest size.
     */
    public final Camera.Size selectPreviewSize(List<Camera.Size> list, float ratio, int minWidth) {
        Object[] objArr = {list, new Float(ratio), new Integer(minWidth)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1617105)) {
            return (Camera.Size) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1617105);
        }
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).width == this.pictureWidth && list.get(index).height == this.pictureHeight) {
                return list.get(index);
            }
        }
        // Example with no 1280x720 entry: [1920x1080, 640x480, 1440x1080] sorts to [640x480,
        // 1440x1080, 1920x1080]. 640 is under 1280 and 1440x1080 gives about 1.333, which fails
        // the ratio, so 1920x1080 at about 1.778 is chosen.
        Collections.sort(list, new PreviewSizeComparator());
        Iterator<Camera.Size> it = list.iterator();
        int count = 0;
        int matchIndex;
        while (true) {
            if (!it.hasNext()) {
                matchIndex = count;
                break;
            }
            Camera.Size next = it.next();
            if (next.width >= minWidth && isRatioMatch(next, ratio)) {
                matchIndex = count;
                break;
            }
            count++;
        }
        return list.get(matchIndex != list.size() ? matchIndex : 0);
    }

    public final boolean isRatioMatch(Camera.Size size, float ratio) {
        Object[] objArr = {size, new Float(ratio)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3120689)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3120689)).booleanValue();
        }
        // The tolerance is an absolute 0.2 on width/height: 1280x720 gives about 1.778 and matches
        // a 1.778 target, while 1440x1080 gives about 1.333 and does not. A zero height makes the
        // quotient infinite or NaN, neither of which compares below 0.2, so such a size never
        // matches.
        return Math.abs(((float) size.width) / ((float) size.height) - ratio) < 0.2;
    }

    @Override // com.dianping.video.manager.CameraManager
    public float getAspectRatio() {
        return 0.0f;
    }

    public CameraInterface getCamera() {
        return this.camera;
    }

    @Override // com.dianping.video.manager.CameraManager
    public int getCameraId() {
        return previewWidth;
    }

    public int getDisplayOrientation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Casts context to Activity, so any other Context throws ClassCastException here; release2
        // calls this on every start that gets past the open.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7120034) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7120034)).intValue() : CameraUtils.getCameraDisplayOrientation((Activity) this.context, this.cameraId);
    }

    @Override // com.dianping.video.manager.CameraManager
    public int getDisplayRotation() {
        return this.cameraId;
    }

    @Override // com.dianping.video.manager.CameraManager
    public String getFlashMode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13266226) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13266226) : "camera1";
    }

    @Override // com.dianping.video.manager.CameraManager
    public int getSensorOrientation() {
        return previewHeight;
    }

    @Override // com.dianping.video.manager.CameraManager
    public float getZoom() {
        return 0.0f;
    }

    @Override // com.dianping.video.manager.CameraManager
    public boolean isFrontCamera() {
        return this.cameraId == 1;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    @Override // com.dianping.video.manager.CameraManager
    public void setExposureCompensation(float value) {
    }

    @Override // com.dianping.video.manager.CameraManager
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    @Override // com.dianping.video.manager.CameraManager
    public void setFrameCallback(FrameCallback frameCallback) {
        this.cameraFrameCallback = frameCallback;
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
    }

    @Override // com.dianping.video.manager.CameraManager
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override // com.dianping.video.manager.CameraManager
    public void setZoom(float zoom) {
    }

    @Override // com.dianping.video.manager.CameraManager
    public void release2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10243339)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10243339);
        } else if (this.previewing) {
        } else {
            // Reached only while previewing is false, so a second call during an active preview
            // neither reopens nor reconfigures the camera.
            LogManager.getInstance().logInfo(CameraLoader.class, "CameraLoader", "init camera");
            try {
                long currentTimeMillis = System.currentTimeMillis();
                // bizId and cameraId must be set before this call; a fresh camera is opened on
                // each start that gets this far.
                this.camera = Privacy.createCamera(this.bizId, this.cameraId);
                // A failed open and a missing texture both end the start here. stopPreview
                // releases a camera that did open, and the open event is reported with -999
                // instead of 200, along with the elapsed milliseconds.
                if (this.camera == null || this.surfaceTexture == null) {
                    LogManager logManager = LogManager.getInstance();
                    logManager.logInfo(CameraLoader.class, "CameraLoader", "status error ; camera is not null : " + (this.camera == null) + " ; mSurfaceTexture is not null : " + (this.surfaceTexture == null));
                    stopPreview();
                    this.previewing = false;
                    MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera1open", -999, 0, 0, (int) (System.currentTimeMillis() - currentTimeMillis));
                    return;
                }
                MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera1open", 200, 0, 0, (int) (System.currentTimeMillis() - currentTimeMillis));
                // Parameters are applied first, so the preview size read below for the buffer is
                // the one just chosen.
                if (this.previewMode == 0) {
                    configureVideoParams();
                } else {
                    configurePictureParams();
                }
                this.camera.setDisplayOrientation(getDisplayOrientation());
                this.camera.setPreviewTexture(this.surfaceTexture);
                Camera.Parameters parameters = CameraUtils.getParameters(this.camera);
                if (this.data == null && parameters != null) {
                    // NV21 frame buffer: width * height * 3 / 2
                    this.data = new byte[(((parameters.getPreviewSize().width * parameters.getPreviewSize().height) * 3) / 2)];
                }
                // With setPreviewCallbackWithBuffer, frames are delivered only into buffers queued
                // through addCallbackBuffer. This single buffer must therefore be queued before
                // startPreview and handed back after each frame in onPreviewFrame.
                this.camera.addCallbackBuffer(this.data);
                this.camera.setPreviewCallbackWithBuffer(this);
                // Preview start time is measured separately from the open time above and reported
                // as camera1preview.
                long currentTimeMillis2 = System.currentTimeMillis();
                this.camera.startPreview();
                MonitorReporter.getInstance().reportEvent(System.currentTimeMillis(), "camera1preview", 200, 0, 0, (int) (System.currentTimeMillis() - currentTimeMillis2));
                // Set only after startPreview returns; any exception before that leaves it false
                // through the catch below.
                this.previewing = true;
            } catch (Exception e) {
                // Any failure after the open releases the camera through stopPreview, so a later
                // release2 starts from a closed camera.
                e.printStackTrace();
                stopPreview();
                this.previewing = false;
                LogManager logManager2 = LogManager.getInstance();
                logManager2.logDebug(CameraLoader.class, "CameraLoader", "e = " + ExceptionUtils.exceptionToString(e));
            }
        }
    }

    /**
     * onFrame receives getCameraId() and getSensorOrientation() as its two ints. The array goes to
     * camera.addCallbackBuffer only after the callback returns; release2 makes the same call with data.
     */
    @Override // android.hardware.Camera.PreviewCallback
    public void onPreviewFrame(byte[] frameData, Camera camera) {
        Object[] objArr = {frameData, camera};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15124119)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15124119);
            return;
        }
        // The frame reaches the callback before the buffer is requeued, so the callback must
        // finish with the array, or copy it, before returning; once queued, the camera can refill
        // it.
        FrameCallback frameCallback = this.cameraFrameCallback;
        if (frameCallback != null) {
            frameCallback.onFrame(frameData, getCameraId(), getSensorOrientation());
        }
        // After stopPreview has cleared camera, the buffer is not requeued.
        CameraInterface cameraInterface = this.camera;
        if (cameraInterface != null) {
            cameraInterface.addCallbackBuffer(frameData);
        }
    }

    /**
     * Each step has its own try, so a failure in camera.stopPreview does not skip the later calls and
     * release. camera is cleared only when release returns normally. previewing is set false in
     * every case, even when there is no camera.
     */
    @Override // com.dianping.video.manager.CameraManager
    public void stopPreview() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16674970)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16674970);
            return;
        }
        CameraInterface cameraInterface = this.camera;
        if (cameraInterface != null) {
            try {
                cameraInterface.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Both callback forms are cleared before release, so no further onPreviewFrame
                // calls reach this object.
                this.camera.setPreviewCallback(null);
                this.camera.setPreviewCallbackWithBuffer(null);
                this.camera.release();
                this.camera = null;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Log.d("CameraLoader", "releaseCamera");
        }
        this.previewing = false;
    }

    /**
     * Does nothing unless a camera exists and previewing is true. If taking the picture throws, startPreview is
     * tried first; a failure there is logged before the original error.
     */
    public void takePicture(Camera.PictureCallback pictureCallback) {
        Object[] objArr = {pictureCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2485439)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2485439);
        } else if (this.camera == null || !this.previewing) {
        } else {
            try {
                this.camera.takePictureWithCallbacks(null, null, pictureCallback);
            } catch (Exception e) {
                try {
                    this.camera.startPreview();
                } catch (Exception e2) {
                    LogManager logManager = LogManager.getInstance();
                    logManager.logError(CameraLoader.class, "take picture repreview faile ,info is " + ExceptionUtils.exceptionToString(e2));
                }
                LogManager logManager2 = LogManager.getInstance();
                logManager2.logError(CameraLoader.class, "take picture faile ,info is " + ExceptionUtils.exceptionToString(e));
            }
        }
    }

    /**
     * Called by release2 when previewMode is not 0. Does nothing without a camera and logs an
     * error when the parameters cannot be read.
     */
    public void configurePictureParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8791548)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8791548);
        } else if (this.camera == null) {
        } else {
            Camera.Parameters parameters = CameraUtils.getParameters(this.camera);
            if (parameters == null) {
                LogManager.getInstance().logError(CameraLoader.class, "setPictureCameraParams fail ,params is null");
                return;
            }
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            // Preview takes the exact pictureWidth x pictureHeight if listed, else the narrowest
            // 16:9-like size at least 1280 wide, while the picture takes the widest 16:9-like
            // size. Unlike the video path, this leaves the static previewWidth and previewHeight
            // unchanged.
            Camera.Size selectPreviewSize = selectPreviewSize(supportedPreviewSizes, 1.7777778f, 1280);
            Camera.Size selectPictureSize = selectPictureSize(supportedPictureSizes, 1.7777778f);
            int width = selectPictureSize.width;
            int height = selectPictureSize.height;
            parameters.setPreviewSize(selectPreviewSize.width, selectPreviewSize.height);
            parameters.setPictureSize(width, height);
            Log.d("CameraLoader", String.format("picture previewSize Width %d Height %d", Integer.valueOf(width), Integer.valueOf(height)));
            // Continuous-picture focus is preferred, then auto; if neither is listed, the camera
            // keeps its current focus mode. Null lists are checked, so a device reporting none
            // skips the step.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
            } else if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains("auto")) {
                parameters.setFocusMode("auto");
            }
            // A mode set through setFlashMode takes effect only here, so a change made after start
            // applies on the next release2 in picture mode.
            if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(this.flashMode)) {
                parameters.setFlashMode(this.flashMode);
            }
            // The setters above only change the local Parameters object; nothing reaches the
            // camera until this call.
            CameraUtils.setParameters(this.camera, parameters);
        }
    }

    /**
     * Called by release2 when previewMode is 0, with the same camera and parameter guards as
     * configurePictureParams.
     */
    public final void configureVideoParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15316684)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15316684);
        } else if (this.camera == null) {
        } else {
            Camera.Parameters parameters = CameraUtils.getParameters(this.camera);
            if (parameters == null) {
                LogManager.getInstance().logError(CameraLoader.class, "setVideoCameraParams fail ,params is null");
                return;
            }
            List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
            // These loops only log the supported preview sizes, picture sizes, frame rates and fps
            // ranges; none of them changes the parameters.
            Iterator<Camera.Size> it = supportedPreviewSizes.iterator();
            while (it.hasNext()) {
                Camera.Size next = it.next();
                Log.d("supportPreviewSize", "width :" + next.width + "    height : " + next.height + "    rate  :" + ((next.width * 1.0f) / next.height));
            }
            List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
            Iterator<Camera.Size> pictureIt = supportedPictureSizes.iterator();
            while (pictureIt.hasNext()) {
                Camera.Size next = pictureIt.next();
                Log.d("supportPictureSize", "width :" + next.width + "    height : " + next.height + "    rate  :" + ((next.width * 1.0f) / next.height));
            }
            Iterator<Integer> rateIt = parameters.getSupportedPreviewFrameRates().iterator();
            while (rateIt.hasNext()) {
                Log.d("CameraLoader", "preview frame rate:" + rateIt.next());
            }
            List<int[]> supportedPreviewFpsRange = parameters.getSupportedPreviewFpsRange();
            for (int i = 0; i < supportedPreviewFpsRange.size(); i++) {
                int[] fpsRange = supportedPreviewFpsRange.get(i);
                Log.d("CameraLoader", "==============================");
                for (int j = 0; j < fpsRange.length; j++) {
                    Log.d("CameraLoader", "preview fps:" + fpsRange[j]);
                }
            }
            Camera.Size selectPreviewSize = selectPreviewSize(supportedPreviewSizes, 1.7777778f, 1280);
            // The picture size uses the preview selection rule too. It prefers pictureWidth x
            // pictureHeight, then the narrowest 16:9-like size at least 1280 wide, rather than the
            // widest.
            Camera.Size selectPictureSize = selectPreviewSize(supportedPictureSizes, 1.7777778f, 1280);
            int previewW = selectPreviewSize.width;
            // Written to the static fields, so every CameraLoader instance sees the latest video
            // preview size.
            previewWidth = previewW;
            int previewH = selectPreviewSize.height;
            previewHeight = previewH;
            int pictureW = selectPictureSize.width;
            int pictureH = selectPictureSize.height;
            parameters.setPreviewSize(previewW, previewH);
            parameters.setPictureSize(pictureW, pictureH);
            Log.d("CameraLoader", String.format("PreviewSize Width %dx Height %d", Integer.valueOf(pictureW), Integer.valueOf(pictureH)));
            // Continuous-video focus is preferred, then auto; this path applies no flash mode.
            if (parameters.getSupportedFocusModes().contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            } else if (parameters.getSupportedFocusModes().contains("auto")) {
                parameters.setFocusMode("auto");
            }
            CameraUtils.setParameters(this.camera, parameters);
        }
    }
}
