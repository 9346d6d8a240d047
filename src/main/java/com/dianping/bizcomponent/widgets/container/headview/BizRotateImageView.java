/*
 * Draws its drawable turned about the view centre by angle degrees, and sizes itself to the box
 * that holds the turned drawable. setAngle stores the angle and calls invalidate, so onDraw
 * repaints with the new rotation; onMeasure reads the same field on the next measure pass. Every
 * method first offers its arguments to PatchProxy. When a redirect is reported, it hands the call
 * to accessDispatch instead of running its body.
 */
package com.dianping.bizcomponent.widgets.container.headview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BizRotateImageView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rotation in degrees. onDraw negates it, and Canvas.rotate turns clockwise for positive
     * values, so a positive angle turns the image counterclockwise on screen.
     */
    public int angle;

    public BizRotateImageView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15684732)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15684732);
        }
    }

    public BizRotateImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2603954)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2603954);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4747985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4747985);
            return;
        }
        canvas.save();
        // The remainder keeps the turn within one revolution: angle 450 gives 90, so the canvas
        // rotates by -90. The pivot is (getWidth()/2, getHeight()/2) with integer halves, e.g. 50
        // for a width of 101.
        canvas.rotate(-(this.angle % 360), getWidth() / 2, getHeight() / 2);
        // super.onDraw is not called, so the ImageView image matrix is not applied and the
        // drawable paints on the rotated canvas at the bounds it already has.
        getDrawable().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9836511)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9836511);
            return;
        }
        int intrinsicWidth = getDrawable().getIntrinsicWidth();
        int intrinsicHeight = getDrawable().getIntrinsicHeight();
        // Example: a 100x40 drawable at 30 degrees gives 100·0.866+40·0.5 = 106.6, cast to 106
        // wide, and 100·0.5+40·0.866 = 84.6, cast to 84 high. Math.abs keeps each term positive in
        // any quadrant.
        int currentAngle = this.angle;
        double radians = Math.toRadians(currentAngle);
        // super.onMeasure runs first and its result is then replaced, so the final size depends
        // only on the drawable and the angle, not on the measure specs.
        super.onMeasure(i, i2);
        // Bounding box of the drawable rotated by the current angle
        setMeasuredDimension((int) (Math.abs(((double) intrinsicWidth) * Math.cos(radians)) + Math.abs(((double) intrinsicHeight) * Math.sin(radians))), (int) (Math.abs(((double) intrinsicWidth) * Math.sin(radians)) + Math.abs(((double) intrinsicHeight) * Math.cos(radians))));
    }

    public void setAngle(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1600785)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1600785);
            return;
        }
        this.angle = i;
        invalidate();
    }
}
