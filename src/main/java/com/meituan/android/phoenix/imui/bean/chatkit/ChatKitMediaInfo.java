package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 文件
 */
public class ChatKitMediaInfo {
    /**
     * Width and height are shorts capped at 32767, while fileSize is a long.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 消息文件路径
    public String filePath;
    // 消息文件名称
    public String fileName;
    // 消息文件大小
    public long fileSize;
    // 图片/视频/文件 显示宽度
    public short width;
    // 图片/视频/文件 显示高度
    public short height;
}
