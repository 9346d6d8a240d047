/*
 * RecyclerView that can cap its measured height at a number of children, letting the next child
 * show by half. After the normal measure, onMeasure unions the decorated bounds of the first
 * maxLines children plus the top half of the one after them and uses that height; setMaxLines
 * stores the cap and requests a new layout.
 */
package com.meituan.android.qcsc.business.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class QcscRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Zero or below, including the initial -1, means no cap; a fraction acts like its whole part,
     * so 2.5 gives two full children and a half.
     */
    public float maxLines;

    public QcscRecyclerView(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5524410)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5524410);
            return;
        }
        maxLines = -1;
    }

    public QcscRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 370692)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 370692);
            return;
        }
        maxLines = -1;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        Object[] args = {new Integer(widthSpec), new Integer(heightSpec)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1181086)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1181086);
            return;
        }
        super.onMeasure(widthSpec, heightSpec);
        final LayoutManager layoutManager = getLayoutManager();
        // Only attached child views count, so the cap depends on how many children are laid out,
        // not on the adapter's item count.
        final int childCount = getChildCount();
        // Without a cap, with few enough children or without a layout manager, the height from
        // super.onMeasure stays.
        if (maxLines <= 0 || childCount <= maxLines || layoutManager == null) return;
        final Rect r = new Rect();
        int l = Integer.MAX_VALUE;
        int t = Integer.MAX_VALUE;
        int ri = Integer.MIN_VALUE;
        int b = Integer.MIN_VALUE;
        // Union of child bounds; the first child beyond maxLines contributes only its upper half
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            getDecoratedBoundsWithMargins(child, r);
            // The half comes from the child's own top and height, without decorations or margins:
            // with maxLines 2 and children 100 tall stacked from 0, children 0 and 1 cover 0 to
            // 200, child 2 adds 200 to 250, and the height is 250.
            if (i + 1 > maxLines) r.bottom = child.getTop() + (child.getBottom() - child.getTop()) / 2;
            if (r.left < l) l = r.left;
            if (r.right > ri) ri = r.right;
            if (r.top < t) t = r.top;
            if (r.bottom > b) b = r.bottom;
            if (i + 1 > maxLines) break;
        }
        r.set(l, t, ri, b);
        final int H = r.height();

        // Width keeps the normal measure; the new height is set without consulting heightSpec.
        setMeasuredDimension(getMeasuredWidth(), H);

    }

    public void setMaxLines(float maxLines) {
        Object[] args = {new Float(maxLines)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1257956)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1257956);
            return;
        }
        this.maxLines = maxLines;
        // requestLayout makes onMeasure run again with the new cap.
        requestLayout();
    }
}
