/*
 * Declares wrapped camera2 manager calls: listing camera ids, reading one camera's
 * characteristics, and opening a camera device. Only openCamera is annotated for the Camera
 * permission group and for API 21.
 */
package com.meituan.android.privacy.interfaces;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

public interface Camera2Interface {
    /**
     * 需要CAMERA权限
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresPermission("Camera")
    void openCamera(
            @NonNull String cameraId,
            @NonNull CameraDevice.StateCallback callback,
            @Nullable Handler handler)
            throws CameraAccessException;

    /**
     * May return null, while getCameraIdList is declared non-null. Both can throw
     * CameraAccessException.
     */
    @Nullable
    CameraCharacteristics getCameraCharacteristics(
            @NonNull String cameraId) throws CameraAccessException;

    @NonNull
    String[] getCameraIdList() throws CameraAccessException;
}
