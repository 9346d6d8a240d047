package com.meituan.android.phoenix.atom;

/**
 * Theme attribute ids under the names used in this package.
 */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    public static final int colorPrimary = R.attr.colorPrimary;
}
