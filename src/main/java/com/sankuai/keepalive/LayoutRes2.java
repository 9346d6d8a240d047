package com.sankuai.keepalive;

/**
 * Layouts of the keep-alive screens.
 */
public final class LayoutRes2 {
    public static final int act_setting_guides = R.layout.act_setting_guides;
    public static final int item_setting_guide = R.layout.item_setting_guide;
}
