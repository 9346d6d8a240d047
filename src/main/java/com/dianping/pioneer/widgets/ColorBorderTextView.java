/*
 * A text view that can stroke a colored rounded-rectangle outline over its text. Border color,
 * width, corner radius and an on/off flag come from XML attributes or setters. Width and radius
 * hold -1 until they are set, and the getters then fall back to defaults that initBorder derives
 * from 1 dip. onDraw lets the parent draw first, then strokes the outline inside the view's bounds
 * with one reused Paint and RectF.
 */
package com.dianping.pioneer.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dianping.pioneer.ResourceStyleable;
import com.dianping.util.DpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ColorBorderTextView extends AutoHideTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A negative value means unset, so getBorderWidth uses defaultBorderWidth; borderRound follows
     * the same rule.
     */
    public float borderWidth;
    public float defaultBorderWidth;
    public float defaultBorderRound;
    public float borderRound;
    public int borderColor;
    public boolean drawBorder;
    public Paint borderPaint;
    public RectF borderRect;

    /**
     * Calls the parent directly rather than the two-argument constructor, so no XML attributes are
     * read and drawBorder stays false.
     */
    public ColorBorderTextView(Context context) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14972270)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14972270);
            return;
        }
        borderWidth = -1;
        borderRound = -1;
        initBorder();
    }

    /**
     * Both constructors rely on this to create borderPaint and borderRect before onDraw uses them.
     * The default radius is twice the default width, so if 1 dip converts to 3px, the radius is
     * 6px.
     */
    public final void initBorder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10638820)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10638820);
            return;
        }
        if (borderPaint == null)
            borderPaint = new Paint();
        borderRect = new RectF();
        defaultBorderWidth = DpUtils.dip2px(this.getContext(), 1.0F);
        defaultBorderRound = defaultBorderWidth * 2;
    }

    public ColorBorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14521822)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14521822);
            return;
        }
        borderWidth = -1;
        borderRound = -1;
        initBorder();
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceStyleable.ColorBorderTextView);
        if (array != null) {
            drawBorder = array.getBoolean(ResourceStyleable.ColorBorderTextView_drawBorder, false);
            borderColor = array.getColor(ResourceStyleable.ColorBorderTextView_borderColor, 0);
            // A non-zero color turns the border on even if drawBorder is false or absent; a color
            // of 0 leaves the flag as it was read.
            if(borderColor!=0)
                drawBorder=true;
            borderWidth = array.getDimension(ResourceStyleable.ColorBorderTextView_borderWidth, -1);
            borderRound = array.getDimension(ResourceStyleable.ColorBorderTextView_borderRound, -1);
            array.recycle();
        }
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public float getBorderRound() {
        // A radius of zero is valid and gives square corners; only negative values fall back to
        // the default.
        return borderRound >= 0 ? borderRound : defaultBorderRound;
    }

    public float getBorderWidth() {
        return borderWidth >= 0 ? borderWidth : defaultBorderWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 3003763)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 3003763);
            return;
        }
        super.onDraw(canvas);
        // setDrawBorder, setBorderWidth and setBorderRound do not invalidate, so their changes
        // appear at the next redraw.
        if (drawBorder) {
            borderPaint.reset();
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            float width = getBorderWidth();
            borderPaint.setStrokeWidth(width);
            // The stroke is centered on the path, so insetting by half the width keeps the whole
            // line inside the view. Example: width 2 in a 100x40 view gives the rect (1, 1, 99,
            // 39).
            borderRect.set(width/2, width/2, this.getWidth()-width/2, this.getHeight()-width/2);
            float round = getBorderRound();
            canvas.drawRoundRect(borderRect, round, round, borderPaint);
        }
    }

    public void setBorderColor(int color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 5094265)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 5094265);
            return;
        }
        // Passing the current color does nothing, so it does not turn back on a border that
        // setDrawBorder(false) turned off. postInvalidate lets this be called from off the UI
        // thread.
        if (borderColor != color) {
            drawBorder = true;
            borderColor = color;
            postInvalidate();
        }
    }

    public void setBorderRound(float round) {
        if (PatchProxy.isSupport(new Object[]{round}, this, changeQuickRedirect, 14379760)) {
            PatchProxy.accessDispatch(new Object[]{round}, this, changeQuickRedirect, 14379760);
            return;
        }
        // A negative radius stores the current default value rather than -1.
        if (round < 0) {
            borderRound = defaultBorderRound;
        } else {
            borderRound = round;
        }
    }

    public void setBorderWidth(float width) {
        if (PatchProxy.isSupport(new Object[]{width}, this, changeQuickRedirect, 5216640)) {
            PatchProxy.accessDispatch(new Object[]{width}, this, changeQuickRedirect, 5216640);
            return;
        }
        if (width < 0) {
            borderWidth = defaultBorderWidth;
        } else {
            borderWidth = width;
        }
    }

    public void setTextColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 15277527)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 15277527);
            return;
        }
        // Any exception from Color.parseColor, such as for an unrecognized string, is swallowed
        // and the text color stays unchanged.
        try {
            setTextColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }

    public void setBorderColor(String color) {
        if (PatchProxy.isSupport(new Object[]{color}, this, changeQuickRedirect, 9896146)) {
            PatchProxy.accessDispatch(new Object[]{color}, this, changeQuickRedirect, 9896146);
            return;
        }
        // A string that parses goes through setBorderColor(int), so it also turns the border on
        // when the color differs from the current one.
        try {
            setBorderColor(Color.parseColor(color));
        } catch (Exception e) {
        }
    }
}
