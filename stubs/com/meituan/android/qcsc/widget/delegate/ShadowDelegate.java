// Stand-in for the ride UI library's shadow delegate: what a view group that draws a shadow
// around its rounded content asks of it.
package com.meituan.android.qcsc.widget.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public interface ShadowDelegate {
    void init(View view, Context context, AttributeSet attrs);

    boolean isEnableShadow();

    void setEnableShadow(boolean enable);

    void setShadowPadding(int left, int top, int right, int bottom);

    void drawShadow(Canvas canvas);

    /** The layouts' name for drawShadow. */
    default void draw(Canvas canvas) {
        drawShadow(canvas);
    }

    /** Clockwise from the top left. */
    void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft);

    void setBgRadius(float bgRadius);

    void setContentBackgroundColor(int color);

    void setShadowColor(int shadowColor);

    void setShadowRadius(float shadowRadius);

    /** The child whose bounds the shadow follows (as it is dragged), in place of the view's padding box. */
    void bindContentView(View content);
}
