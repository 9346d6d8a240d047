/*
 * Holds a horizontal and vertical offset pair, both as floats.
 */
package com.meituan.android.phoenix.common.video.data;

import com.meituan.robust.ChangeQuickRedirect;

public class OffsetInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float offsetX;
    public float offsetY;
}
