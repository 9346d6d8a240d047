/*
 * Re-exposes the app's R.styleable attribute arrays and index constants for the auto-hiding linear
 * layout and the bordered text view, so pioneer code can read them through this class.
 */
package com.dianping.pioneer;

/**
 * The pioneer layouts' and border text view's attributes, over the app's resources.
 */
public final class ResourceStyleable {
    /**
     * The class only holds constants and is never instantiated.
     */
    private ResourceStyleable() {
    }

    /**
     * Each index constant below points into the array of the same prefix, as
     * obtainStyledAttributes results are read.
     */
    public static final int[] AutoHideLinearLayout = R.styleable.AutoHideLinearLayout;
    public static final int AutoHideLinearLayout_autoHideHorizontal = R.styleable.AutoHideLinearLayout_autoHideHorizontal;
    public static final int AutoHideLinearLayout_autoHideVertical = R.styleable.AutoHideLinearLayout_autoHideVertical;
    public static final int[] ColorBorderTextView = R.styleable.ColorBorderTextView;
    public static final int ColorBorderTextView_drawBorder = R.styleable.ColorBorderTextView_drawBorder;
    public static final int ColorBorderTextView_borderColor = R.styleable.ColorBorderTextView_borderColor;
    public static final int ColorBorderTextView_borderWidth = R.styleable.ColorBorderTextView_borderWidth;
    public static final int ColorBorderTextView_borderRound = R.styleable.ColorBorderTextView_borderRound;
}
