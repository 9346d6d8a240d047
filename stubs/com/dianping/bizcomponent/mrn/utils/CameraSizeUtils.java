// Stand-in for the business component SDK's camera size helper: of the sizes a camera offers, the
// one whose aspect ratio is nearest the view's, among those at least minWidth wide (any size when
// none is that wide).
package com.dianping.bizcomponent.mrn.utils;

import android.hardware.Camera;

import java.util.List;

public class CameraSizeUtils {
    private static final CameraSizeUtils INSTANCE = new CameraSizeUtils();

    public static CameraSizeUtils getInstance() {
        return INSTANCE;
    }

    public Camera.Size getOptimalSize(List<Camera.Size> sizes, int minWidth, float ratio) {
        Camera.Size best = null;
        boolean bestWideEnough = false;
        for (Camera.Size size : sizes) {
            boolean wideEnough = Math.max(size.width, size.height) >= minWidth;
            float sizeRatio = (float) Math.min(size.width, size.height) / Math.max(size.width, size.height);
            float viewRatio = Math.min(ratio, 1 / ratio);
            if (best == null || (wideEnough && !bestWideEnough)
                    || (wideEnough == bestWideEnough && Math.abs(sizeRatio - viewRatio)
                    < Math.abs((float) Math.min(best.width, best.height) / Math.max(best.width, best.height) - viewRatio))) {
                best = size;
                bestWideEnough = wideEnough;
            }
        }
        return best;
    }
}
