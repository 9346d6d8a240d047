/*
 * Draws a vertical capsule: a rounded rectangle filling the view with corner radius half its
 * width, plus a white dot near the bottom end. The fill is a single colour (from init or setColor)
 * or a top-to-bottom two-colour gradient (from setGradient). The gradient spans the view height,
 * so onSizeChanged rebuilds it whenever the measured height differs from mViewHeight.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DimenRes;

@Keep
public class StreamerView extends View {
    public Paint mPaint, mCirclePaint;
    public RectF mRectF;
    public float circleSize = 10f;
    public boolean isGradient = false;//展示的时候是不是渐变的
    /**
     * Last height the gradient was built for; it starts at 0, so the first non-zero size always
     * rebuilds the shader.
     */
    public int mViewHeight = 0;
    public LinearGradient linearGradient = null;

    public StreamerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        mRectF = new RectF();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(context.getResources().getColor(ColorRes2.color_0A70F5));
        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(context.getResources().getColor(ColorRes2.white));
        circleSize = getResources().getDimension(DimenRes.transit_details_circle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mMeasuredWidth = this.getMeasuredWidth();
        int mMeasuredHeight = this.getMeasuredHeight();
        mRectF.set((float) 0, (float) 0, (float) mMeasuredWidth, (float) mMeasuredHeight);
        // Half the width as corner radius makes the ends fully round; e.g. width 20 and height 100
        // give radius 10, so the dot is centred at (10, 90), one radius above the bottom edge.
        float mRadius = mMeasuredWidth / 2f;

        canvas.drawRoundRect(mRectF, mRadius, mRadius, this.mPaint);
        canvas.drawCircle(mRadius, mMeasuredHeight - mRadius, circleSize, this.mCirclePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the rebuild when only the width changed, since the gradient depends on height
        // alone.
        if (mViewHeight == getMeasuredHeight()) {
            return;
        }
        mViewHeight = getMeasuredHeight();
        //渐变 #0A70F5 #2A8EFE
        if (isGradient) {
            Shader mShader = new LinearGradient(0, 0, 0, mViewHeight, new int[]{getResources().getColor(ColorRes2.color_0A70F5), getResources().getColor(ColorRes2.color_2A8EFE)}, null, Shader.TileMode.REPEAT);
            mPaint.setShader(mShader);
        } else {
            mPaint.setShader(null);
        }
    }

    public void setColor(String color) {
        this.mPaint.setColor(Color.parseColor(color));
        isGradient = false;
        // A shader on the paint overrides its colour, so it must be removed for the parsed colour
        // to show.
        this.mPaint.setShader(null);
        invalidate();
    }

    public void setGradient(boolean isGradient) {
        this.isGradient = isGradient;
        if (isGradient) {
            // Before the first layout the measured height is 0; onSizeChanged later rebuilds this
            // shader with the real height because isGradient is already set.
            Shader mShader = new LinearGradient(0, 0, 0, this.getMeasuredHeight(), new int[]{getResources().getColor(ColorRes2.color_0A70F5), getResources().getColor(ColorRes2.color_2A8EFE)}, null, Shader.TileMode.REPEAT);
            mPaint.setShader(mShader);
        } else {
            mPaint.setShader(null);
        }
        invalidate();
    }

}
