/*
 * Draws a vertical column of equally spaced filled circles, used as a divider. init reads the
 * colour, radius and spacing from resources once, at construction. onDraw then uses those three
 * fields to stamp circles down the horizontal centre of the measured area.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes;
import com.meituan.sankuai.map.unity.lib.DimenRes;

/**
 * 竖向排列的圆点样式divider
 */

@Keep
public class DotDividerView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    //圆点的画笔
    public Paint mPaint;
    //圆点的半径
    public float radius;
    //圆点之间的间距
    public float dividerWidth;

    public DotDividerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 3119764)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 3119764);
            return;
        }
        init(context);
    }

    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 232632)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 232632);
            return;
        }
        // A new Paint per init call; anti-aliasing keeps the small circles round at their edges.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(ColorRes.color_E6E6E6));
        // getDimension returns pixels, so radius and dividerWidth are already in canvas units.
        radius = context.getResources().getDimension(DimenRes.dot_radius);
        dividerWidth = context.getResources().getDimension(DimenRes.dot_space);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 6446614)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 6446614);
            return;
        }
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        float x = width / 2;
        // The first centre sits one radius down so the top circle is not clipped, and later
        // centres step by dividerWidth, so dividerWidth is the centre-to-centre spacing. Example:
        // radius 2, dividerWidth 8 and height 20 give centres at 2, 10 and 18. The loop stops on
        // the centre position, so a last circle near the bottom can be partly cut off.
        for (float i = radius; i < height; i = i + dividerWidth) {
            canvas.drawCircle(x, i, radius, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 888187)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 888187);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
