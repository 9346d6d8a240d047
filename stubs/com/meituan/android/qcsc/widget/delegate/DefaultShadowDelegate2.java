// Stand-in for the ride UI library's shadow delegate: the view's content area (inside its shadow
// padding) is filled as a rounded rectangle (one radius, or one for each corner) in the content
// colour, with a blurred shadow around it.
package com.meituan.android.qcsc.widget.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DefaultShadowDelegate2 implements ShadowDelegate {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    private float[] radii;
    private View view;
    private View content;
    private boolean enableShadow = true;
    private float bgRadius;
    private float shadowRadius;
    private int shadowColor = 0x1A000000;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public DefaultShadowDelegate2() {
        paint.setColor(Color.WHITE);
    }

    @Override
    public void init(View view, Context context, AttributeSet attrs) {
        this.view = view;
        view.setWillNotDraw(false);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean isEnableShadow() {
        return enableShadow;
    }

    @Override
    public void setEnableShadow(boolean enable) {
        enableShadow = enable;
    }

    @Override
    public void setShadowPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        invalidate();
    }

    @Override
    public void drawShadow(Canvas canvas) {
        if (!enableShadow || view == null) {
            return;
        }
        if (content != null) {
            rect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        } else {
            rect.set(left, top, view.getWidth() - right, view.getHeight() - bottom);
        }
        paint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        if (radii == null) {
            canvas.drawRoundRect(rect, bgRadius, bgRadius, paint);
        } else {
            path.reset();
            path.addRoundRect(rect, radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void bindContentView(View content) {
        this.content = content;
        invalidate();
    }

    @Override
    public void setBgRadius(float bgRadius) {
        this.bgRadius = bgRadius;
        radii = null;
        invalidate();
    }

    @Override
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    @Override
    public void setContentBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    @Override
    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
        invalidate();
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }
}
