// Stand-in for the guest app's IM helpers (missing from the tree): the launcher screen's unread
// badge listens to the chat module's unread count through these.
package com.meituan.phoenix.guest.utils;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.sdkbridge.IntCallback;

public class ImListenerUtils {
    public static boolean addUnreadListener(IntCallback callback) {
        return ImuiManager.getInstance().getObservable().addMediaListener(callback);
    }

    public static boolean removeUnreadListener(IntCallback callback) {
        return ImuiManager.getInstance().getObservable().removeMediaListener(callback);
    }
}
