/*
 * Re-exports two of the app's layout ids under the same names for the developer screens.
 */
package com.sankuai.meituan.dev;

/**
 * Layouts of the developer screens.
 */
public final class LayoutRes2 {
    public static final int activity_accept_check = com.sankuai.meituan.R.layout.activity_accept_check;
    public static final int activity_new_abtest_config = com.sankuai.meituan.R.layout.activity_new_abtest_config;
}
