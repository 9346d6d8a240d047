/*
 * Light-level listener for the camera manager. It passes all three values of each change,
 * unchanged, to CaptureHelper.onLightLevelChanged together with the CaptureHelper it holds. create
 * only wraps the constructor.
 */
package com.meituan.android.uitool.zxing;

public final class CameraStateCallback implements com.meituan.android.uitool.zxing.camera.CameraManager.LightLevelListener {

    public final CaptureHelper decoder;

    public CameraStateCallback(CaptureHelper decoder) {
        this.decoder = decoder;
    }

    public static com.meituan.android.uitool.zxing.camera.CameraManager.LightLevelListener create(CaptureHelper decoder) {
        return new CameraStateCallback(decoder);
    }

    @Override
    public void onLightLevelChanged(boolean hasLightSource, boolean isLightOn, float lightLevel) {
        CaptureHelper.onLightLevelChanged(decoder, hasLightSource, isLightOn, lightLevel);
    }
}
