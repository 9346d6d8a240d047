package com.sankuai.xm.imui.common.view.shape;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

/**
 * Clips a view's content to its shape: the drawing between beforeDraw and afterDraw is clipped to
 * the shape's outline over the view's size. With no shape, nothing is clipped.
 */
public class ShapeRenderer {
    public final View view;
    public final RectF bounds = new RectF();
    public Shape shape;
    public int saveCount = -1;

    public ShapeRenderer(View view) {
        this.view = view;
    }

    public Shape getShape() {
        return shape;
    }

    public void setShape(Shape shape) {
        this.shape = shape;
        view.invalidate();
    }

    public void updateBounds(int left, int top, int right, int bottom) {
        bounds.set(0, 0, right - left, bottom - top);
    }

    public void beforeDraw(Canvas canvas) {
        if (shape != null) {
            saveCount = canvas.save();
            canvas.clipPath(shape.getPath(bounds));
        }
    }

    public void afterDraw(Canvas canvas) {
        if (saveCount >= 0) {
            canvas.restoreToCount(saveCount);
            saveCount = -1;
        }
    }
}
