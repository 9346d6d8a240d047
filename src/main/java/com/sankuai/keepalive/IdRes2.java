/*
 * Copies four view ids from the package's generated R class into constants of its own.
 */
package com.sankuai.keepalive;

/**
 * View ids of the keep-alive screens.
 */
public final class IdRes2 {
    public static final int lv_setting_guides = R.id.lv_setting_guides;
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_goto_settings = R.id.tv_goto_settings;
    public static final int tv_title = R.id.tv_title;
}
