package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;

/**
 * A panel the chat config can put in place of a built-in one, under its key.
 */
public interface PanelItem {
    enum ItemKey {
        SMILEY
    }

    boolean isEnabled();

    BindEditPanel create(Context context);
}
