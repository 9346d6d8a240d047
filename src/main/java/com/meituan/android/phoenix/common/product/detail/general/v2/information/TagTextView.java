/*
 * Draws a text label with an optional rounded filled background and a rounded outline behind its
 * text. The two-argument constructor reads stroke width, corner radius, stroke color and
 * followTextColor from the BorderTextView styleable, falling back to 0.5dp and 2dp, and then sets
 * default padding. onDraw paints the fill, then the outline, then the text. The setters change the
 * fields onDraw reads and call invalidate so the next draw uses the new values. One Paint and one
 * RectF are reused for both shapes on every draw.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.information;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meituan.android.phoenix.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TagTextView extends AppCompatTextView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fill color; at 0, the default, no fill is drawn.
     */
    private int bgColor;
    private Paint borderPaint;
    /**
     * Outline color, 0 unless an attribute or setBorderColor sets it. When followTextColor is
     * true, onDraw replaces it with the text color.
     */
    private int borderColor;
    /**
     * Stroke width and corner radius are in pixels. Attributes override the dp defaults, and
     * setStrokeWidth takes raw pixels.
     */
    private int strokeWidth;
    private int cornerRadius;
    private boolean followTextColor;
    private RectF borderRect;

    public TagTextView(Context context) {
        // Delegates to the two-argument constructor, so all setup happens there.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "d83843c3e9c5be29813a19069d672a52", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "d83843c3e9c5be29813a19069d672a52", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "efdd8591faff628a6763af2b606d1662", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "efdd8591faff628a6763af2b606d1662", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.borderPaint = new Paint();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unit 1 is dip. On a 3.0-density screen 0.5dp gives 1.5, truncated to 1px, and the 2dp
        // radius on the next line gives 6px.
        this.strokeWidth = (int) TypedValue.applyDimension(1, 0.5f, metrics);
        this.cornerRadius = (int) TypedValue.applyDimension(1, 2.0f, metrics);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // The dp values computed above are the fallbacks here, so an attribute missing from the
        // XML keeps them.
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, this.strokeWidth);
        this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, this.cornerRadius);
        this.borderColor = typedArray.getColor(R.styleable.BorderTextView_strokeColor, 0);
        this.followTextColor = typedArray.getBoolean(R.styleable.BorderTextView_followTextColor, false);
        typedArray.recycle();
        this.borderRect = new RectF();
        // Unset paddings fall back to 4dp horizontally and 0dp vertically
        setPadding(getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, metrics) : getPaddingLeft(), getPaddingTop() == 0 ? (int) TypedValue.applyDimension(1, 0.0f, metrics) : getPaddingTop(), getPaddingRight() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, metrics) : getPaddingRight(), getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(1, 0.0f, metrics) : getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "ff02d56453c6683c5c14156a1cd35dfb", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "ff02d56453c6683c5c14156a1cd35dfb", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // The fill is drawn before the outline, so the outline is painted over the fill's edge.
        if (this.bgColor != 0) {
            this.borderPaint.setStyle(Paint.Style.FILL);
            this.borderPaint.setAntiAlias(true);
            this.borderPaint.setColor(this.bgColor);
            this.borderRect.left = ((float) this.strokeWidth) * 0.5f;
            this.borderRect.top = ((float) this.strokeWidth) * 0.5f;
            this.borderRect.right = (float) (getMeasuredWidth() - this.strokeWidth);
            this.borderRect.bottom = (float) (getMeasuredHeight() - this.strokeWidth);
            canvas.drawRoundRect(this.borderRect, (float) this.cornerRadius, (float) this.cornerRadius, this.borderPaint);
        }
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth((float) this.strokeWidth);
        // With followTextColor set, the current text color overrides any earlier setBorderColor
        // value at every draw.
        if (this.followTextColor && this.borderColor != getCurrentTextColor()) {
            this.borderColor = getCurrentTextColor();
        }
        this.borderPaint.setColor(this.borderColor);
        // Worked example: a 100px-wide view with a 2px stroke gives a rect from 1 to 98
        // horizontally.
        this.borderRect.left = ((float) this.strokeWidth) * 0.5f;
        this.borderRect.top = ((float) this.strokeWidth) * 0.5f;
        this.borderRect.right = (float) (getMeasuredWidth() - this.strokeWidth);
        this.borderRect.bottom = (float) (getMeasuredHeight() - this.strokeWidth);
        canvas.drawRoundRect(this.borderRect, (float) this.cornerRadius, (float) this.cornerRadius, this.borderPaint);
        // The text is drawn last, on top of the fill and the outline.
        super.onDraw(canvas);
    }

    public void setBorderColor(int borderColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(borderColor)}, this, quickRedirect, false, "e897a38984d4f3dbc61ac351fb674ddd", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(borderColor)}, this, quickRedirect, false, "e897a38984d4f3dbc61ac351fb674ddd", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.borderColor = borderColor;
        // The view does not redraw on its own when a field changes, so each setter calls
        // invalidate.
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeWidth)}, this, quickRedirect, false, "d229ea10899d9f8c407500139a9e78e4", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(strokeWidth)}, this, quickRedirect, false, "d229ea10899d9f8c407500139a9e78e4", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setBgColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, quickRedirect, false, "7c1de42fb7ea168326b53375bdd8a7e5", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, quickRedirect, false, "7c1de42fb7ea168326b53375bdd8a7e5", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.bgColor = color;
        invalidate();
    }
}
