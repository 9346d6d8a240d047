package com.dianping.pioneer;

/**
 * The auto-hiding text view's attributes, over the app's resources.
 */
public final class StyleableIds {
    private StyleableIds() {
    }

    public static final int[] AutoHideTextView = R.styleable.AutoHideTextView;
    public static final int AutoHideTextView_auto_hide = R.styleable.AutoHideTextView_auto_hide;
}
