package com.meituan.phoenix.guest.utils;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.sdkbridge.IntCallback;

/**
 * The guest screens' IM helpers: screens that show the unread count listen to the chat module's
 * unread-count listeners.
 */
public final class ImListenerUtils {
    private ImListenerUtils() {
    }

    public static void addUnreadListener(IntCallback callback) {
        ImuiManager.getInstance().getObservable().addMediaListener(callback);
    }

    public static void removeUnreadListener(IntCallback callback) {
        ImuiManager.getInstance().getObservable().removeMediaListener(callback);
    }
}
