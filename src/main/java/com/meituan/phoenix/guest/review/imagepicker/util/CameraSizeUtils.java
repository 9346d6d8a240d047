package com.meituan.phoenix.guest.review.imagepicker.util;

import android.hardware.Camera;

import java.util.List;

/** Picks the camera size for the review camera's preview and pictures. */
public class CameraSizeUtils {
    /**
     * The smallest size whose short side covers the screen's width, or the largest one when none
     * does; null for no sizes.
     */
    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int screenWidth) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            int shortSide = Math.min(size.width, size.height);
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
            if (shortSide >= screenWidth && (best == null || size.width * size.height < best.width * best.height)) {
                best = size;
            }
        }
        return best != null ? best : largest;
    }
}
