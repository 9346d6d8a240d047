/*
 * Holds a single long timestamp recorded at playback.
 */
package com.meituan.android.phoenix.common.video.data;

import com.meituan.robust.ChangeQuickRedirect;

public class TimeInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long timestamp;//播发时的时间戳
}
