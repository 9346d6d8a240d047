// Stand-in for the voyager modules' resource holder of their view attributes (StyleableAttrs), over
// the app's resources.
package com.dianping.voyager;

public final class StyleableAttrs {
    public static final int[] RotationArrowView = R.styleable.RotationArrowView;
    public static final int RotationArrowView_downDrawable = R.styleable.RotationArrowView_downDrawable;
    public static final int[] NotRecyleGridView = R.styleable.NotRecyleGridView;
    public static final int NotRecyleGridView_nrgNumColumns = R.styleable.NotRecyleGridView_nrgNumColumns;
    public static final int NotRecyleGridView_nrgHorizontalSpacing = R.styleable.NotRecyleGridView_nrgHorizontalSpacing;
    public static final int NotRecyleGridView_nrgVerticalSpacing = R.styleable.NotRecyleGridView_nrgVerticalSpacing;
    public static final int[] MaxHeightView = R.styleable.MaxHeightView;
    public static final int MaxHeightView_mhv_HeightRatio = R.styleable.MaxHeightView_mhv_HeightRatio;
    public static final int MaxHeightView_mhv_HeightDimen = R.styleable.MaxHeightView_mhv_HeightDimen;
    public static final int[] MarqueeViewStyle = R.styleable.MarqueeViewStyle;
    public static final int MarqueeViewStyle_mvInterval = R.styleable.MarqueeViewStyle_mvInterval;
    public static final int MarqueeViewStyle_mvAnimDuration = R.styleable.MarqueeViewStyle_mvAnimDuration;
    public static final int[] CountChangeView = R.styleable.CountChangeView;
    public static final int CountChangeView_defaultValue = R.styleable.CountChangeView_defaultValue;
    public static final int CountChangeView_maxValue = R.styleable.CountChangeView_maxValue;
    public static final int CountChangeView_minValue = R.styleable.CountChangeView_minValue;
    public static final int CountChangeView_whenZeroNoShow = R.styleable.CountChangeView_whenZeroNoShow;
}
