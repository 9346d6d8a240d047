// Stand-in for the map module's resource holder of its attribute sets (Styleable), over the app's resources.
package com.meituan.sankuai.map.unity.lib;

public final class Styleable {
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int FlowLayout_line_padding = R.styleable.FlowLayout_line_padding;
    public static final int[] GradientRatingBar = R.styleable.GradientRatingBar;
    public static final int GradientRatingBar_starDrawable = R.styleable.GradientRatingBar_starDrawable;
    public static final int[] RoundImageView = R.styleable.RoundImageView;
    public static final int RoundImageView_circle = R.styleable.RoundImageView_circle;
    public static final int RoundImageView_radius = R.styleable.RoundImageView_radius;
    public static final int[] TopCornerLinearLayout = R.styleable.TopCornerLinearLayout;
    public static final int TopCornerLinearLayout_topCornerRadius = R.styleable.TopCornerLinearLayout_topCornerRadius;
}
