/*
 * Draws distance annotations on a Canvas: a line with end ticks plus a white-backed label giving
 * the length in dp. drawMeasure and drawMeasureWithOffset put the two points in order, choose a
 * vertical or horizontal layout, and call drawLineWithTicks and drawLabel. drawLabel shifts its
 * box to stay inside the screen size read in the constructor. Paints and dp-based sizes are built
 * once there and shared by every draw call.
 */
package com.meituan.android.uitool.base.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.meituan.android.uitool.library.R;
import com.meituan.android.uitool.library.ColorResources;
import com.meituan.android.uitool.utils.DisplayUtils;
import com.meituan.android.uitool.utils.ViewInfoUtils;

public class MeasurePainter {
    public int screenWidth;
    public int screenHeight;
    public int labelOffset;
    public int padding;
    public int tickSize;
    public int markerSize;
    public Paint defaultPaint;
    public Paint textPaint;
    public Paint backgroundPaint;
    public Paint strokePaint;

    public MeasurePainter() {
        screenWidth = DisplayUtils.getScreenWidth();
        screenHeight = DisplayUtils.getScreenHeight();

        // Converted from dp once here, so every draw call uses the same pixel sizes.
        labelOffset = DisplayUtils.dpToPx(5.0f);
        padding = DisplayUtils.dpToPx(2.0f);
        tickSize = DisplayUtils.dpToPx(2.5f);
        markerSize = DisplayUtils.dpToPx(5.0f);

        defaultPaint = new Paint() {
            {
                setAntiAlias(true);
            }
        };
        textPaint = new Paint() {
            {
                setAntiAlias(true);
                setTextSize(ViewInfoUtils.getResources2().getDimension(R.dimen.pxe_attr_text_size));
                setColor(ViewInfoUtils.getResources2().getColor(ColorResources.pxe_theme_color));
                setStrokeWidth(ViewInfoUtils.getResources2().getDimension(R.dimen.pxe_attr_stroke_width));
            }
        };
        backgroundPaint = new Paint() {
            {
                setAntiAlias(true);
                setColor(Color.WHITE);
                setStrokeJoin(Paint.Join.ROUND);
            }
        };
        strokePaint = new Paint() {
            {
                setStyle(Paint.Style.STROKE);
                setAntiAlias(true);
            }
        };
    }

    public void drawLineWithTicks(Canvas canvas, float startX, float startY, float endX, float endY) {
        // The main line is drawn with textPaint, so line, ticks and label text share the theme
        // colour and stroke width.
        canvas.drawLine(startX, startY, endX, endY, textPaint);
        // A vertical line gets horizontal ticks at both ends, each reaching tickSize either side;
        // a horizontal line gets vertical ticks. A diagonal line gets none.
        if (Double.compare(startX, endX) == 0) {
            canvas.drawLine(startX - tickSize, startY, endX + tickSize, startY, textPaint);
            canvas.drawLine(startX - tickSize, endY, endX + tickSize, endY, textPaint);
        } else if (Double.compare(startY, endY) == 0) {
            canvas.drawLine(startX, startY - tickSize, startX, endY + tickSize, textPaint);
            canvas.drawLine(endX, startY - tickSize, endX, endY + tickSize, textPaint);
        }
    }

    public void drawMeasureWithOffset(Canvas canvas, float startX, float startY, float endX, float endY, int margin) {
        // Two identical points have no length, so nothing is drawn.
        if (startX == endX && startY == endY) {
            return;
        }
        float sx, sy, ex, ey;

        // Ordering the coordinates so that sx <= ex and sy <= ey lets the branches below take the
        // length as a plain difference; (100,50)->(40,50) becomes sx=40, ex=100, width 60.
        if (startX > endX) {
            sx = endX;
            ex = startX;
        } else {
            sx = startX;
            ex = endX;
        }

        if (startY > endY) {
            sy = endY;
            ey = startY;
        } else {
            sy = startY;
            ey = endY;
        }

        // Only axis-aligned pairs are drawn; points differing in both x and y fall through both
        // branches. The margin shortens the line at each end, but the label still reports the full
        // length.
        if (Double.compare(sx, ex) == 0) {
            drawLineWithTicks(canvas, sx, sy + margin, ex, ey - margin);
            float height = ey - sy;
            String text = DisplayUtils.formatDp(height, true);
            float x = sx + labelOffset;
            // The label sits labelOffset to the right of the line, with its baseline half a text
            // height below the midpoint so the text looks vertically centred.
            float y = sy + height / 2 + DisplayUtils.getTextHeight(text, textPaint) / 2;
            drawLabel(canvas, text, x, y);
        } else if (sy == ey) {
            drawLineWithTicks(canvas, sx + margin, sy, ex - margin, ey);
            float width = ex - sx;
            String text = DisplayUtils.formatDp(width, true);
            // The label is centred on the line's midpoint and its baseline raised labelOffset
            // above the line.
            float x = sx + width / 2 - DisplayUtils.getTextWidth(text, textPaint) / 2;
            float y = sy - labelOffset;
            drawLabel(canvas, text, x, y);
        }
    }


    public void drawLabel(Canvas canvas, String text, float x, float y) {
        // The box covers the text height above the baseline plus padding; when it crosses a screen
        // edge it is moved, not shrunk, so sx=-3 becomes 0 and ex grows by 3.
        float sx = x - padding;
        float sy = y - DisplayUtils.getTextHeight(text, textPaint);
        float ex = x + DisplayUtils.getTextWidth(text, textPaint) + padding;
        float ey = y + padding;
        if (sx < 0) {
            ex -= sx; // ex + (0 - sx)
            sx = 0;
        }
        if (sy < 0) {
            ey -= sy; // ey + (0 - sy)
            sy = 0;
        }
        if (ey > screenHeight) {
            sy -= ey - screenHeight;
            ey = screenHeight;
        }
        if (ex > screenWidth) {
            sx -= ex - screenWidth;
            ex = screenWidth;
        }
        canvas.drawRect(sx, sy, ex, ey, backgroundPaint);
        // The text is placed padding inside the possibly shifted box, so it moves together with
        // its background.
        canvas.drawText(text, sx + padding, ey - padding, textPaint);
    }

    public void drawMeasure(Canvas canvas, int startX, int startY, int endX, int endY) {
        drawMeasureWithOffset(canvas, startX, startY, endX, endY, 0);
    }

}
