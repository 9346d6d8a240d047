package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds one quick reply's title, subtitle and image url, plus the action text and its url.
 */
public class ChatKitQuickReplyInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String actionText;
    public String actionUrl;
}
