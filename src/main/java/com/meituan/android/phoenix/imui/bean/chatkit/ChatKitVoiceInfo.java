package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds a voice clip's local path and its duration as a short.
 */
public class ChatKitVoiceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String path;
    public short duration;
}
