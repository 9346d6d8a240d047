package com.meituan.android.uitool.zxing.camera;

/**
 * The camera that the scanner reads frames from, and its torch. The camera is a device that is
 * not driven here: no preview runs and no frame is delivered; the torch state and the ambient
 * light that the light sensor reports are kept and told to the listeners.
 */
public class CameraManager {
    public interface LightLevelListener {
        void onLightLevelChanged(boolean hasLightSource, boolean isLightOn, float lightLevel);
    }

    public interface TorchListener {
        void onTorchToggled(boolean off);
    }

    public boolean torchOn;
    public LightLevelListener lightLevelListener;
    public TorchListener torchListener;

    public void setLightLevelListener(LightLevelListener listener) {
        this.lightLevelListener = listener;
    }

    public void setTorchListener(TorchListener listener) {
        this.torchListener = listener;
    }

    /** Dark is true at or below the low light threshold, false at or above the high one. */
    public void updateAmbientLight(boolean dark, float lightLevel) {
        if (lightLevelListener != null) {
            lightLevelListener.onLightLevelChanged(dark, torchOn, lightLevel);
        }
    }

    public void setTorch(boolean on) {
        torchOn = on;
        if (torchListener != null) {
            torchListener.onTorchToggled(!on);
        }
    }
}
