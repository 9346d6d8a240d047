/*
 * Draws a filled triangle pointing down, with the top edge spanning the full width and the apex at
 * the bottom centre. Both constructors call initDrawing, which creates the anti-aliased paint with
 * its default color and the reusable path. onDraw rebuilds that path from the measured size on
 * every draw. setTheme swaps the paint color for the theme's triangle color, so it relies on
 * initDrawing having created the paint first.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.Colors;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;

public class TriangleView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint paint;
    public Path path;
    public int themeId;

    public TriangleView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,9433984)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,9433984);
            return;
        }
        initDrawing(context);
    }

    /**
     * Creates the paint and path once per view. onDraw checks both for null before using them.
     */
    public final void initDrawing(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,3855789)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,3855789);
            return;
        }
        Paint paint2 = new Paint();
        this.paint = paint2;
        paint2.setAntiAlias(true);
        this.paint.setColor(context.getResources().getColor(Colors.color_CC000000));
        this.path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,12578167)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,12578167);
            return;
        }
        super.onDraw(canvas);
        // Skips drawing when either measured dimension is 0 or the paint or path is missing, as
        // happens before the first measure pass.
        if (getMeasuredHeight() != 0 && getMeasuredWidth() != 0 && this.path != null && this.paint != null) {
            // Resetting clears the previous outline so repeated draws don't pile up segments. For
            // a 40x20 view, the points are (0,0), (40,0) and (20,20).
            this.path.reset();
            this.path.moveTo(0.0f, 0.0f);
            this.path.lineTo((float) getMeasuredWidth(), 0.0f);
            this.path.lineTo(((float) getMeasuredWidth()) / 2.0f, (float) getMeasuredHeight());
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
    }

    /**
     * Stores the theme id and recolors the paint through ThemeManager. There is no invalidate
     * call, so the new color appears on the next redraw.
     */
    public void setTheme(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,6320432)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,6320432);
            return;
        }
        this.themeId = i;
        this.paint.setColor(getContext().getResources().getColor(ThemeManager.getInstance().getThemeById(this.themeId).getTriangleColor()));
    }

    public TriangleView(Context context,@Nullable AttributeSet attributeSet) {
        super(context,attributeSet);
        Object[] objArr = {context,attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,14558172)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,14558172);
            return;
        }
        initDrawing(context);
    }

    /**
     * Defers entirely to View, so the size comes from the layout params and the parent's specs.
     */
    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,changeQuickRedirect2,7716909)) {
            PatchProxy.accessDispatch(objArr,this,changeQuickRedirect2,7716909);
            return;
        }
        super.onMeasure(i, i2);
    }
}
