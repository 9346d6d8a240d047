package com.dianping.video.util;

import android.os.Build;

/**
 * Camera quirks of particular device models. The one model that the module names ("Nexus 5X",
 * whose back sensor is mounted upside down) is the only entry; other devices need no correction.
 */
public final class DeviceUtils {
    private static final String REVERSED_BACK_CAMERA_MODEL = "Nexus 5X";

    private DeviceUtils() {
    }

    /** The back camera's image comes upside down, so the recording turns it the other way. */
    public static boolean isReverseCameraOrientation() {
        return REVERSED_BACK_CAMERA_MODEL.equals(Build.MODEL);
    }

    /** The back camera's preview is turned like the front one's. */
    public static boolean needsRotatedPreview() {
        return isReverseCameraOrientation();
    }

    public static boolean needFrontCameraRotation() {
        return false;
    }

    public static boolean isFrontCameraReversed() {
        return false;
    }

    public static boolean useTorchForFlashOn() {
        return false;
    }
}
