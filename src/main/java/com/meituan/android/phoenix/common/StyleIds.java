package com.meituan.android.phoenix.common;

/**
 * Style resources of the shared screens.
 */
public final class StyleIds {
    public static final int DeveloperToolTipStyle = R.style.DeveloperToolTipStyle;

    private StyleIds() {
    }
}
