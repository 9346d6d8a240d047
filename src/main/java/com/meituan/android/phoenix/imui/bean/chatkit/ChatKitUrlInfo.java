package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Pairs a local path with a remote url, both plain public strings.
 */
public class ChatKitUrlInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String path;
    public String url;
}
