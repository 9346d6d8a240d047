package com.meituan.android.ptexperience.model;

import android.support.annotation.Keep;

/**
 * The survey entrance's sizes for a score option: the bottom margin of its views, and the height
 * and text size of its score and description (a height of 0 keeps the layout's own).
 */
@Keep
public class EntranceConfig {
    public int itemBottomMargin;
    public int scoreTextHeight;
    public int scoreTextSize;
    public int descTextHeight;
    public int descTextSize;
}
