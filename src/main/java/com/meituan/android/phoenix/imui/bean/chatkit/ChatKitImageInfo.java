package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Describes an image by its local path, remote url, and short width and height.
 */
public class ChatKitImageInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String path;
    public String url;
    public short width;
    public short height;
}
