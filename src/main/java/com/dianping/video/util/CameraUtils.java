package com.dianping.video.util;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.view.Surface;

import com.meituan.android.privacy.interfaces.Camera2Interface;
import com.meituan.android.privacy.interfaces.CameraInterface;
import com.meituan.android.privacy.interfaces.Privacy;

/**
 * The video module's camera helpers: a camera's parameters read and written without throwing, the
 * angles that turn its image upright on the screen, and whether Camera2 can be used.
 */
public final class CameraUtils {
    private CameraUtils() {
    }

    /** The camera's parameters, or null when there is no camera or it refuses them. */
    public static Camera.Parameters getParameters(CameraInterface camera) {
        if (camera == null) {
            return null;
        }
        try {
            return camera.getParameters();
        } catch (Exception e) {
            return null;
        }
    }

    public static void setParameters(CameraInterface camera, Camera.Parameters parameters) {
        if (camera == null || parameters == null) {
            return;
        }
        try {
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The preview rotation that shows camera cameraId upright in the activity's display. */
    public static int getCameraDisplayOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // the front preview is mirrored
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** The rotation that turns a picture of camera cameraId upright for the activity's display. */
    public static int getPictureRotation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayDegrees(activity);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private static int getDisplayDegrees(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** True when the device lists a camera and each one supports more than the legacy level. */
    public static boolean isCamera2Supported(Context context, String token) {
        try {
            Camera2Interface manager = Privacy.createCameraManager(context, token);
            if (manager == null || manager.getCameraIdList().length == 0) {
                return false;
            }
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer level = characteristics == null ? null
                        : characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (level == null || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
