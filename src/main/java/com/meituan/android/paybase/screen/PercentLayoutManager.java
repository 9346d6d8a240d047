package com.meituan.android.paybase.screen;

import android.content.res.Resources;

/**
 * Scales sizes drawn for a 750 px wide design to the width of this screen.
 */
public final class PercentLayoutManager {
    /** Width, in px, of the design the pay pages' sizes come from. */
    public static final int DESIGN_WIDTH = 750;

    private static final PercentLayoutManager INSTANCE = new PercentLayoutManager();

    private PercentLayoutManager() {
    }

    public static PercentLayoutManager getInstance() {
        return INSTANCE;
    }

    /** At least 1 px for any positive size. */
    public int scaleSize(int designSize) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int scaled = Math.round(designSize * (float) width / DESIGN_WIDTH);
        return designSize > 0 ? Math.max(1, scaled) : scaled;
    }
}
