package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Carries a message payload as a plain byte array.
 */
public class ChatKitRawInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public byte[] data;
}
