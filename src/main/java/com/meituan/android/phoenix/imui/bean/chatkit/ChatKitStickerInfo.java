package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Describes a sticker by its remote url, local path, and int height and width.
 */
public class ChatKitStickerInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public int height;
    public int width;
    public String path;
}
