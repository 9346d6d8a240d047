package com.sankuai.android.abtest;

/**
 * Holds the layout ids of the A/B test config screen and its rows.
 */
public final class LayoutRes {
    public static final int abtest_config_layout = com.sankuai.meituan.R.layout.abtest_config_layout;
    public static final int abtest_title = com.sankuai.meituan.R.layout.abtest_title;

    private LayoutRes() {
    }
}
