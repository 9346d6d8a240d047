package com.meituan.screenshare;

/**
 * The screenshot share's view ids, at the values that the app's id table (ResourceIds) gives them.
 */
public final class ScreenShareViewIds {
    public static final int img_item_screen_share = 2131362822;
    public static final int tv_item_screen_share = 2131364588;
}
