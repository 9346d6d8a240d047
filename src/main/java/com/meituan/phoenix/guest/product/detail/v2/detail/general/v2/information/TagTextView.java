/*
 * Draws a text view inside a rounded border, with an optional rounded fill behind it. The
 * two-argument constructor reads stroke width, corner radius, border color and followTextColor
 * from the BorderTextView attributes, and gives sides with no padding a default. onDraw then
 * paints the fill, then the border, then lets the superclass draw the text. The setters change the
 * shared fields and call invalidate, so the next onDraw picks them up. One Paint and one RectF are
 * reused for every draw.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.information;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TagTextView extends AppCompatTextView {
    public TagTextView(Context context) {
        // Passes null attributes, so every styled value falls back to its default.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0208be8e09107232c6f7b01a56856c3f", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0208be8e09107232c6f7b01a56856c3f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    /**
     * PatchProxy checks this field at the start of every constructor and method in this class,
     * before the body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c600d8c1d7c9d4c69136810e78b43f8f", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c600d8c1d7c9d4c69136810e78b43f8f", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        strokePaint = new Paint();
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Default stroke of 0.5dp in pixels, truncated by the int cast. At density 2.0 it is 1px;
        // at density 1.5 it is 0.75 and becomes 0.
        strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics);

        // Default corner radius of 2dp, which is 4px at density 2.0.
        cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, metrics);


        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // Attribute values, when present, override the defaults above. A missing strokeColor
        // leaves the border transparent.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, strokeWidth);
        cornerRadius = ta.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, cornerRadius);
        borderColor = ta.getColor(R.styleable.BorderTextView_strokeColor, Color.TRANSPARENT);
        followTextColor = ta.getBoolean(R.styleable.BorderTextView_followTextColor, false);
        // The TypedArray must be recycled after its last read.
        ta.recycle();

        strokeRect = new RectF();

        // Only sides with zero padding get a default: 4dp on the left and right and 0dp on the top
        // and bottom, so a zero top or bottom stays zero. At density 2.0 an unpadded tag gets 8px
        // on the left and right.
        final int pl = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics) : getPaddingLeft();
        final int pr = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics) : getPaddingRight();
        final int pt = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, metrics) : getPaddingTop();
        final int pb = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, metrics) : getPaddingBottom();
        setPadding(pl, pt, pr, pb);
    }

    private int bgColor;
    private int borderColor;
    private int strokeWidth;
    private int cornerRadius;
    private boolean followTextColor;
    private Paint strokePaint;
    private RectF strokeRect;

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "52e45782ad3a405036a9cd6c621984d4", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "52e45782ad3a405036a9cd6c621984d4", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }

        // A bgColor of 0, which is also Color.TRANSPARENT, skips the fill entirely.
        if (this.bgColor != 0) {

            strokePaint.setStyle(Paint.Style.FILL);
            strokePaint.setAntiAlias(true);
            strokePaint.setColor(this.bgColor);

            // Example with a 100x40 view and strokeWidth 2: the rect runs from (1,1) to (98,38).
            strokeRect.left = strokeRect.top = strokeWidth * 0.5f;
            strokeRect.right = getMeasuredWidth() - strokeWidth;
            strokeRect.bottom = getMeasuredHeight() - strokeWidth;

            canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
        }

        // The paint is shared with the fill, so its style, width and color are set again before
        // every border draw.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // With followTextColor on, the border takes the current text color on each draw, so a
        // value from setBorderColor is replaced at the next draw.
        if (this.followTextColor && this.borderColor != getCurrentTextColor()) {
            this.borderColor = getCurrentTextColor();
        }
        strokePaint.setColor(this.borderColor);

        strokeRect.left = strokeRect.top = strokeWidth * 0.5f;
        strokeRect.right = getMeasuredWidth() - strokeWidth;
        strokeRect.bottom = getMeasuredHeight() - strokeWidth;

        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);

        // The superclass draws last, so the text sits above the fill and the border.
        super.onDraw(canvas);
    }

    /**
     * Background fill color; 0 draws no fill.
     */
    public void setBgColor(final int bgColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, "581609f831860131f780551dce77279e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, "581609f831860131f780551dce77279e", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.bgColor = bgColor;
        // invalidate only schedules a redraw; layout and padding stay as they are.
        invalidate();
    }

    /**
     * Border color
     */
    public void setBorderColor(final int borderColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(borderColor)}, this, changeQuickRedirect, false, "382c038576af95798269e2d09a27f361", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(borderColor)}, this, changeQuickRedirect, false, "382c038576af95798269e2d09a27f361", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * Border stroke width in pixels
     */
    public void setStrokeWidth(final int w) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w)}, this, changeQuickRedirect, false, "b4c43a2d9dc56ce15fe3e42d622583f6", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w)}, this, changeQuickRedirect, false, "b4c43a2d9dc56ce15fe3e42d622583f6", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.strokeWidth = w;
        // The padding set in the constructor is not recomputed for the new width.
        invalidate();
    }
}
