/*
 * Holds a text string paired with an integer font size.
 */
package com.meituan.android.phoenix.common.video.data;

import com.meituan.robust.ChangeQuickRedirect;

public class TextInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int size;//字体尺寸
    public String text;//文本
}
