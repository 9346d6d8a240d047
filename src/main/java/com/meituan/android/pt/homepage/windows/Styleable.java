/*
 * Copies the part-rounded image view's styleable array and attribute indices from the app's R
 * class, so that the pop-up window code can read those attributes.
 */
package com.meituan.android.pt.homepage.windows;

import com.sankuai.meituan.R;

/**
 * The pop-up windows' view attributes (the part-rounded image view's), over the app's resources.
 */
public final class Styleable {
    private Styleable() {
    }

    /**
     * Each index below locates its attribute in the TypedArray that obtainStyledAttributes returns
     * for this array, so the array and the indices must come from the same R.
     */
    public static final int[] PartRoundImageView = R.styleable.PartRoundImageView;
    public static final int PartRoundImageView_riv_borderWidth = R.styleable.PartRoundImageView_riv_borderWidth;
    public static final int PartRoundImageView_riv_borderColor = R.styleable.PartRoundImageView_riv_borderColor;
    public static final int PartRoundImageView_riv_border = R.styleable.PartRoundImageView_riv_border;
    public static final int PartRoundImageView_riv_top_left_radius = R.styleable.PartRoundImageView_riv_top_left_radius;
    public static final int PartRoundImageView_riv_top_right_radius = R.styleable.PartRoundImageView_riv_top_right_radius;
    public static final int PartRoundImageView_riv_bottom_left_radius = R.styleable.PartRoundImageView_riv_bottom_left_radius;
    public static final int PartRoundImageView_riv_bottom_right_radius = R.styleable.PartRoundImageView_riv_bottom_right_radius;
}
