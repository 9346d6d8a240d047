/*
 * Draws a centred square window two thirds of the view's shorter side. Four translucent black
 * rectangles cover everything outside it, and a white stroked outline marks its edge. Nothing is
 * cached, so the square follows each size change on the next draw.
 */
package com.meituan.android.uitool.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the screen around the square that a code is read from.
 */
public class ViewfinderView extends View {
    public final Paint maskPaint = new Paint();
    public final Paint framePaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 1080 by 1920 view: size 720, left 180, top 600; integer division rounds down.
        int size = Math.min(getWidth(), getHeight()) * 2 / 3;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(0, 0, getWidth(), top, maskPaint);
        canvas.drawRect(0, top + size, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, top, left, top + size, maskPaint);
        canvas.drawRect(left + size, top, getWidth(), top + size, maskPaint);
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }
}
