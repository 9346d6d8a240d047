/*
 * Describes a video message by the remote and local locations of both the video and its
 * screenshot. It also holds the int duration, long file size, short display width and height, and
 * a timestamp, and toString prints every field.
 */
package com.meituan.android.phoenix.imui.bean.chatkit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatKitVideoInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String videoUrl;//视频播放地址
    public String screenshotUrl;//视频截屏图片地址
    public int duration;//视频时长
    public long size;//视频文件大小
    public short width;//图片/视频/文件 显示宽度
    public short height;//图片/视频/文件 显示高度
    public String videoPath;// 视频在本地存储路径
    public String screenshotPath;//视频截屏图片在本地存储路径
    public long timestamp;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11192106)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11192106);
        }
        // Strings are quoted and numbers are not. For example, a duration of 15 with a null
        // videoPath prints as duration=15 and videoPath='null'. When a patch is registered, its
        // result is returned instead.
        return "ChatKitVideoInfo{" +
            "videoUrl='" + videoUrl + '\'' +
            ", screenshotUrl='" + screenshotUrl + '\'' +
            ", duration=" + duration +
            ", size=" + size +
            ", width=" + width +
            ", height=" + height +
            ", videoPath='" + videoPath + '\'' +
            ", screenshotPath='" + screenshotPath + '\'' +
            ", timestamp=" + timestamp +
            '}';
    }
}
