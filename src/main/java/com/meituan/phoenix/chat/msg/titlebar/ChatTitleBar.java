package com.meituan.phoenix.chat.msg.titlebar;

import android.app.Activity;

/**
 * The chat's title bar under the name the chat's list screens use: the same bar as TitleBar.
 */
public class ChatTitleBar extends TitleBar {
    public ChatTitleBar(Activity activity) {
        super(activity);
    }

    /** Told of two taps on a title within a short time. */
    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
