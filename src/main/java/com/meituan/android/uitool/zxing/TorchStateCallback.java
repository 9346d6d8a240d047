/*
 * Torch listener that forwards each toggle, with its off flag unchanged, to
 * CaptureHelper.onTorchToggled together with the CaptureHelper it was created with. create only
 * wraps the constructor.
 */
package com.meituan.android.uitool.zxing;

public final class TorchStateCallback implements com.meituan.android.uitool.zxing.camera.CameraManager.TorchListener {

    public final CaptureHelper decoder;

    public TorchStateCallback(CaptureHelper decoder) {
        this.decoder = decoder;
    }

    public static com.meituan.android.uitool.zxing.camera.CameraManager.TorchListener create(CaptureHelper decoder) {
        return new TorchStateCallback(decoder);
    }

    @Override
    public void onTorchToggled(boolean off) {
        CaptureHelper.onTorchToggled(decoder, off);
    }
}
