// Stand-in for the video view library's display-mode helper: a page's display mode (0 fit the
// view, 1 fill it, cropping, 2 stretch to it) as the player's scale type; other modes fit.
package com.dianping.videoview.utils;

public final class DisplayModeUtils {
    private DisplayModeUtils() {
    }

    public static int toScaleType(int displayMode) {
        return displayMode == 1 || displayMode == 2 ? displayMode : 0;
    }
}
