package com.meituan.android.phoenix.atom;

/**
 * Color resource ids under the names used in this package.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int phx_black_4e4e4e = R.color.phx_black_4e4e4e;
    public static final int phx_yellow_FF9B0F = R.color.phx_yellow_FF9B0F;
}
