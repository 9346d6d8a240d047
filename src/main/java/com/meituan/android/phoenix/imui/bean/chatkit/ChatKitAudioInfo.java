package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Carries audio as a local path, a remote url, a title, a description and a long timestamp.
 */
public class ChatKitAudioInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String path;
    public String url;
    public String title;
    public String description;
    public long timestamp;
}
