package com.meituan.android.phoenix.common;

/**
 * Resources of the common city picker's index bar, by kind.
 */
public final class PhxResourceIds {

    public static final class DimenIds {
        public static final int phx_side_letter_bar_letter_size = R.dimen.phx_side_letter_bar_letter_size;
    }

    public static final class ColorIds {
        public static final int phx_cp_gray = R.color.phx_cp_gray;
        public static final int phx_cp_gray_deep = R.color.phx_cp_gray_deep;
    }

    private PhxResourceIds() {
    }
}
