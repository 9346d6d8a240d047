/*
 * Rounds only the top corners by clipping child drawing to a path rebuilt on each draw at the
 * current size; a radius of zero or less draws normally.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose top corners are rounded: its children are clipped to them.
 */
public class CornersLinearLayout extends LinearLayout {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float corners;

    public CornersLinearLayout(Context context) {
        super(context);
    }

    public CornersLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCorners(float radius) {
        this.corners = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (corners <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so radius
        // 8 gives {8,8,8,8,0,0,0,0}: a rounded top and a square bottom.
        clipPath.addRoundRect(bounds, new float[]{corners, corners, corners, corners, 0, 0, 0, 0}, Path.Direction.CW);
        // Restoring to this count keeps the clip from leaking into later drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
