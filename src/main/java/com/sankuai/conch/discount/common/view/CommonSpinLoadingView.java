/*
 * Draws a circular loading indicator: a full background ring, plus an arc of spinLength degrees
 * that moves by spinSpeed each frame while spinning. Sizes and colours come from XML attributes in
 * the constructor. onMeasure makes the view square, and onSizeChanged fits both rings into a
 * centred square and configures the two paints. show and hide switch visibility and the spinning
 * flag, and onDraw keeps the animation going by requesting another draw after each frame while
 * spinning is true.
 */
package com.sankuai.conch.discount.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.conch.discount.R;

public class CommonSpinLoadingView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RectF bgRect;
    private int bgColor;
    private Paint bgPaint;
    private float bgWidth;
    private int bottomOffset;
    private int delayMillis;
    private int leftOffset;
    private int rightOffset;
    /**
     * With a non-negative spinSpeed, onDraw keeps this angle within 0 to 360 degrees. hide resets
     * it to 0.
     */
    private float spinAngle;
    private int spinColor;
    private float spinLength;
    private Paint spinPaint;
    private RectF spinRect;
    private float spinSpeed;
    /**
     * Only show and hide change this flag.
     */
    private boolean spinning;
    private float spinWidth;
    private int topOffset;
    private int viewHeight;
    private int viewWidth;

    public CommonSpinLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5ce68e9012f180e36b01988fff44443b", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "5ce68e9012f180e36b01988fff44443b", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Defaults used when the XML omits an attribute: stroke widths of 2 px, a 160-degree arc
        // and 10 degrees per frame.
        this.spinWidth = 2.0f;
        this.spinLength = 160.0f;
        this.bgWidth = 2.0f;
        this.spinSpeed = 10.0f;
        this.spinAngle = 0.0f;
        this.delayMillis = 20;
        this.spinning = false;
        this.spinPaint = new Paint();
        this.bgPaint = new Paint();
        // If the PatchProxy check below redirects, the constructor returns before any attribute is
        // read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CommonSpinLoadingView);
        if (PatchProxy.isSupport(new Object[]{obtainStyledAttributes}, this, changeQuickRedirect, false, "99d903ee7807c3cfbd195d2df52cbf35", 4611686018427387904L, new Class[]{TypedArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obtainStyledAttributes}, this, changeQuickRedirect, false, "99d903ee7807c3cfbd195d2df52cbf35", new Class[]{TypedArray.class}, Void.TYPE);
            return;
        }
        // getDimension converts dimension attributes such as dp into pixels. spinLength and
        // spinSpeed are plain floats used as degrees.
        this.spinWidth = obtainStyledAttributes.getDimension(R.styleable.CommonSpinLoadingView_spinWidth, this.spinWidth);
        this.bgWidth = obtainStyledAttributes.getDimension(R.styleable.CommonSpinLoadingView_bgWidth, this.bgWidth);
        this.spinLength = obtainStyledAttributes.getFloat(R.styleable.CommonSpinLoadingView_spinLength, this.spinLength);
        this.spinSpeed = obtainStyledAttributes.getFloat(R.styleable.CommonSpinLoadingView_spinSpeed, this.spinSpeed);
        this.delayMillis = obtainStyledAttributes.getInteger(R.styleable.CommonSpinLoadingView_delayMillis, this.delayMillis);
        // A negative delay is replaced by 10, not by the default 20. Zero is accepted.
        if (this.delayMillis < 0) {
            this.delayMillis = 10;
        }
        this.spinColor = obtainStyledAttributes.getColor(R.styleable.CommonSpinLoadingView_spinColor, getResources().getColor(R.color.conch_common_loading_spin_part_big));
        this.bgColor = obtainStyledAttributes.getColor(R.styleable.CommonSpinLoadingView_bgColor, getResources().getColor(R.color.conch_common_loading_bg_part_small));
        // The TypedArray must not be read after recycle, so every attribute is taken above.
        obtainStyledAttributes.recycle();
    }

    /**
     * 0 is View.VISIBLE. postInvalidate schedules onDraw, which then keeps requesting frames while
     * spinning is true.
     */
    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "757274b201e3923c07a4c762a9941d7d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "757274b201e3923c07a4c762a9941d7d", new Class[0], Void.TYPE);
            return;
        }
        setVisibility(0);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98cf3a42f661bd718e67e7304d138020", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98cf3a42f661bd718e67e7304d138020", new Class[0], Void.TYPE);
            return;
        }
        this.spinning = true;
        postInvalidate();
    }

    public final void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df15c736309b1ba381877968be600a84", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df15c736309b1ba381877968be600a84", new Class[0], Void.TYPE);
            return;
        }
        // 8 is View.GONE. Clearing spinning stops onDraw from requesting further frames, and
        // resetting spinAngle makes the next show start from the top.
        setVisibility(8);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "714ea73ef15372cebca0fb4a583e9c18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "714ea73ef15372cebca0fb4a583e9c18", new Class[0], Void.TYPE);
            return;
        }
        this.spinning = false;
        this.spinAngle = 0.0f;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "12ee7af6f0955ac64fa341dec24a5671", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "12ee7af6f0955ac64fa341dec24a5671", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        super.onDraw(canvas);
        // The background ring is drawn even when not spinning. Both rectangles come from
        // onSizeChanged, so drawing relies on a size having been assigned first.
        canvas.drawArc(this.bgRect, 0.0f, 360.0f, false, this.bgPaint);
        if (this.spinning) {
            // Canvas angles start at 3 o'clock and run clockwise. Subtracting 90 therefore starts
            // the arc at 12 o'clock when spinAngle is 0. With spinLength 160, the arc ends 70
            // degrees past 3 o'clock.
            canvas.drawArc(this.spinRect, this.spinAngle - 90.0f, this.spinLength, false, this.spinPaint);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a11ef8bd690d48c4769f160506a4102", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a11ef8bd690d48c4769f160506a4102", new Class[0], Void.TYPE);
                return;
            }
            // With spinSpeed 10 the angle runs 0, 10, …, 350, 360. Then 370 exceeds 360 and is
            // reset to 0, so 360 and 0 draw the same position twice in a row. There is one step
            // per drawn frame, so the rotation speed follows the frame rate.
            this.spinAngle += this.spinSpeed;
            if (this.spinAngle > 360.0f) {
                this.spinAngle = 0.0f;
            }
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "536facd99b78c95465ca5666c56cc033", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, "536facd99b78c95465ca5666c56cc033", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Despite their names, these hold the content width and height: the measured size with
        // padding removed.
        int paddingLeft = (measuredWidth - getPaddingLeft()) - getPaddingRight();
        int paddingTop = (measuredHeight - getPaddingTop()) - getPaddingBottom();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int mode2 = MeasureSpec.getMode(widthMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED. When neither axis is unspecified, the square side is
        // the smaller content size; otherwise it is the larger. For example, content of 200 by 100
        // gives a side of 100 under EXACTLY or AT_MOST on both axes, but 200 when either axis is
        // unspecified.
        if (!(mode == 0 || mode2 == 0)) {
            paddingTop = paddingLeft <= paddingTop ? paddingLeft : paddingTop;
        } else if (paddingTop < paddingLeft) {
            paddingTop = paddingLeft;
        }
        // Padding is added back per axis, so the view is square only when the horizontal and
        // vertical padding totals match.
        setMeasuredDimension((getPaddingLeft() + paddingTop) + getPaddingRight(), (getPaddingTop() + paddingTop) + getPaddingBottom());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, "f17650d7895805b29645aa1e70c09468", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)}, this, changeQuickRedirect, false, "f17650d7895805b29645aa1e70c09468", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The offsets, rectangles and paint settings below are recomputed on every size change.
        this.viewWidth = w;
        this.viewHeight = h;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0862a726d35c6669697855a094f59a7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0862a726d35c6669697855a094f59a7", new Class[0], Void.TYPE);
        } else {
            // centre a square drawing area inside the padded view
            int min = Math.min(this.viewWidth - getPaddingLeft() - getPaddingRight(), this.viewHeight - getPaddingTop() - getPaddingBottom());
            // The square side is the smaller of the content sizes with padding removed, and the excess is split evenly on
            // both sides. For example, 200×100 with no padding gives left and right offsets of 50.
            int extraWidth = this.viewWidth - getPaddingLeft() - getPaddingRight() - min;
            int extraHeight = this.viewHeight - getPaddingTop() - getPaddingBottom() - min;
            // Integer division drops an odd excess pixel: an excess of 51 puts 25 on each side.
            this.topOffset = getPaddingTop() + (extraHeight / 2);
            this.bottomOffset = getPaddingBottom() + (extraHeight / 2);
            this.leftOffset = getPaddingLeft() + (extraWidth / 2);
            this.rightOffset = getPaddingRight() + (extraWidth / 2);
            int width = getWidth();
            int height = getHeight();
            // Each rectangle is inset by its own stroke width from the square's edges. Because a
            // stroke is centred on its path, this keeps the ring inside the square. For example, a
            // 100 px square at offset 0 with spinWidth 2 gives a spinRect from 2 to 98.
            this.spinRect = new RectF(this.leftOffset + this.spinWidth, this.topOffset + this.spinWidth, width - this.rightOffset - this.spinWidth, height - this.bottomOffset - this.spinWidth);
            this.bgRect = new RectF(this.leftOffset + this.bgWidth, this.topOffset + this.bgWidth, width - this.rightOffset - this.bgWidth, height - this.bottomOffset - this.bgWidth);
        }
        // Paint setup is skipped when PatchProxy redirects it. Both paints use STROKE, so with
        // useCenter false drawArc renders rings rather than filled wedges.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b8fcccf1a82e34a118059c8022b9df28", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b8fcccf1a82e34a118059c8022b9df28", new Class[0], Void.TYPE);
            return;
        }
        this.spinPaint.setColor(this.spinColor);
        this.spinPaint.setAntiAlias(true);
        this.spinPaint.setStyle(Paint.Style.STROKE);
        this.spinPaint.setStrokeWidth(this.spinWidth);
        this.bgPaint.setColor(this.bgColor);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setStyle(Paint.Style.STROKE);
        this.bgPaint.setStrokeWidth(this.bgWidth);
    }
}
