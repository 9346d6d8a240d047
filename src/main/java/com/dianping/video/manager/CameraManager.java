/*
 * Declares the camera control used by the capture code: zoom, exposure, flash, orientation and
 * aspect queries, preview control, and a frame callback that receives raw bytes with their width
 * and height.
 */
package com.dianping.video.manager;

import android.graphics.SurfaceTexture;

public interface CameraManager {
    void setZoom(float zoom);
    float getZoom();
    void setExposureCompensation(float value);
    void setFlashMode(String mode);
    String getFlashMode();
    int getDisplayRotation();
    int getCameraId();
    boolean isFrontCamera();
    int getSensorOrientation();
    float getAspectRatio();
    void stopPreview();
    void setPreviewTexture(SurfaceTexture texture);
    void setFrameCallback(CameraManager.FrameCallback callback);
    void release2();
    public interface FrameCallback {
        void onFrame(byte[] data, int width, int height);
    }
}
