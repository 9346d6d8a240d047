/*
 * Draws the dots itself in onDraw from pageCount and position; each setter stores its value and
 * calls invalidate() so that the view redraws.
 */
package com.meituan.android.pay.widget.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The banner's page dots, along its bottom: one per page, the current one filled white. */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int pageCount;
    private int position;

    public PageIndicatorView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        invalidate();
    }

    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or one page shows no dots.
        if (pageCount <= 1) {
            return;
        }
        float step = radius * 2 + gap;
        // x is the first dot's center, so the row is centered: with 3 pages at density 1, step is
        // 14, and a width of 100 gives x = 36.
        float x = (getWidth() - step * (pageCount - 1)) / 2f;
        float y = getHeight() - radius * 3;
        for (int i = 0; i < pageCount; i++) {
            // The 0x80 alpha makes the other dots half-transparent white.
            paint.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + step * i, y, radius, paint);
        }
    }
}
