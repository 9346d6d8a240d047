/*
 * Declares a wrapper over the legacy android.hardware.Camera, gated by the Camera permission
 * group. A wrapper is bound either to an existing Camera through setCamera or to an id through
 * setCameraId, and then exposes preview, parameter, focus, capture and lock calls.
 */
package com.meituan.android.privacy.interfaces;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

@RequiresPermission("Camera")
public interface CameraInterface {
    public void setCamera(Camera camera);

    public Camera getCameraDevice();

    public void setCameraId(int id);

    public void setDisplayOrientation(int degrees);

    public Camera.Parameters getParameters();

    public void setParameters(Camera.Parameters cameraParameters);

    public void stopPreview();

    public void release();

    public void startPreview();

    public void setPreviewCallback(Camera.PreviewCallback previewCallback);

    public void setOneShotPreviewCallback(Camera.PreviewCallback previewCallback);

    /**
     * Used together with addCallbackBuffer, which supplies the byte arrays for buffered preview
     * frames.
     */
    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback previewCallback);

    public void addCallbackBuffer(byte[] bytes);

    public void autoFocus(Camera.AutoFocusCallback autoFocusCallback);

    public void cancelAutoFocus();

    /**
     * Takes no callbacks. takePictureWithCallbacks below accepts a shutter callback plus two
     * picture callbacks, one of them named zero.
     */
    public void takePicture();

    public void takePictureWithCallbacks(Camera.ShutterCallback shutterCallback, Camera.PictureCallback zero, Camera.PictureCallback pictureCallback);

    public void setPreviewDisplay(SurfaceHolder holder) throws IOException;

    public void setPreviewTexture(SurfaceTexture surfaceTexture) throws IOException;

    public void lock();

    public void unlock();
}
