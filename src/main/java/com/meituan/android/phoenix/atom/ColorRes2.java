package com.meituan.android.phoenix.atom;

/**
 * Color resource ids under the names used in this package.
 */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int phx_transparent = R.color.phx_transparent;
    public static final int phx_white_ffffff = R.color.phx_white_ffffff;
    public static final int white = R.color.white;
}
