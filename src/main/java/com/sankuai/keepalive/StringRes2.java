package com.sankuai.keepalive;

/**
 * Strings of the keep-alive screens.
 */
public final class StringRes2 {
    public static final int auto_voice_broadcast_notice = R.string.auto_voice_broadcast_notice;
    public static final int go_setting = R.string.go_setting;
}
