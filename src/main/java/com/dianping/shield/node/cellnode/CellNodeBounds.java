/*
 * A plain mutable holder for a cell's start and end offsets and its full and visible rectangles.
 */
package com.dianping.shield.node.cellnode;

import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;

public class CellNodeBounds {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int startOffset;
    public int endOffset;
    //cell frame,相对于整个Row的frame,记录的是绝对位置
    public Rect frame;
    //真正在屏幕上可见的区域的frame
    public Rect visibleFrame;
}
