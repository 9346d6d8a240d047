/*
 * Lays out children like a RelativeLayout but draws them clipped to a white-filled rounded
 * rectangle. The radius comes from a styled attribute given in dp, defaulting to 10, or from
 * setRectRadius. onLayout keeps bounds equal to the view size, and draw uses bounds and the radius
 * to build the mask.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.phoenix.PhoenixResources;

public class RoundRelativeLayout extends RelativeLayout {

    public float cornerRadius;
    public RectF bounds = new RectF();
    public Paint clipPaint;
    public Paint backgroundPaint;
    public Context context;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }


    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        cornerRadius = 10;
        clipPaint = new Paint();
        backgroundPaint = new Paint();
        this.context = context;
        this.readAttributes(context, attrs);
    }

    /**
     * 实例化属性
     * <p>
     * cornerRadius
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, PhoenixResources.IMStyleables.IMMessageRow);
        try {
            // Index 1 of the IMMessageRow styleable is read as a float. When it is absent, the
            // default 10 is kept and then converted from dp to px below.
            this.cornerRadius = a.getFloat(1, cornerRadius);
        } finally {
            a.recycle();
        }

        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0xffffffff);

        //输入DP，我们得出PX
        this.cornerRadius = DisplayUtils.dp2px(this.context, cornerRadius);
    }


    /**
     * The value is used as pixels as is, with no dp conversion as in readAttributes.
     */
    public void setRectRadius(float rectRadius) {
        this.cornerRadius = rectRadius;
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int width = getWidth();
        int height = getHeight();

        bounds.set(0F, 0F, width, height);

    }

    @Override
    public void draw(Canvas canvas) {
        // The first layer receives a white rounded rectangle. The second layer uses SRC_IN
        // compositing on restore, so child pixels survive only where that rectangle was drawn,
        // which cuts the corners.
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        canvas.saveLayer(bounds, clipPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

}
