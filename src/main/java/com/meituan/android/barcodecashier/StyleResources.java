package com.meituan.android.barcodecashier;

/**
 * Resource holder: the R.styleable values under the names the code reads.
 */
public final class StyleResources {
    private StyleResources() {
    }

    public static final int[] right_mark_view = R.styleable.right_mark_view;
    public static final int right_mark_view_line_size = R.styleable.right_mark_view_line_size;
    public static final int right_mark_view_right_color = R.styleable.right_mark_view_right_color;
}
