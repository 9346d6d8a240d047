/*
 * Holds integer view width and height plus a float video aspect ratio.
 */
package com.meituan.android.phoenix.common.video.data;

import com.meituan.robust.ChangeQuickRedirect;

public class ViewInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int width;//宽度
    public int height;//高度
    public float ratio;//视频宽高比率
}
