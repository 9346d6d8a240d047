/*
 * Holds color resource ids from this module's R class as constants; they are ids to resolve
 * through a Context or Resources, not color values.
 */
package com.meituan.android.phoenix.common;

/**
 * Color resources of the shared screens.
 */
public final class ColorIds {
    public static final int white = R.color.white;
    public static final int phx_black_333333 = R.color.phx_black_333333;
    public static final int phx_black_4e4e4e = R.color.phx_black_4e4e4e;
    public static final int phx_light_gray_cccccc = R.color.phx_light_gray_cccccc;
    public static final int phx_red_F9504C = R.color.phx_red_F9504C;
    public static final int phx_red_90F9504C = R.color.phx_red_90F9504C;
    public static final int phx_white_ffffff = R.color.phx_white_ffffff;
    public static final int phx_yellow_FF9B0F = R.color.phx_yellow_FF9B0F;
    public static final int phx_yellow_FFD293 = R.color.phx_yellow_FFD293;

    /**
     * No instances; the class only holds constants.
     */
    private ColorIds() {
    }
}
