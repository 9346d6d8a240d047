/*
 * Draws a text view with an optional filled rounded background and a rounded stroke border behind
 * its text. The constructor reads stroke width, corner radius, stroke color and the
 * follow-text-color flag from XML attributes, falling back to 0.5dp and 2dp, and pads the text.
 * onDraw then paints the fill, then the border, then the text on top. The setters change these
 * drawing inputs and call invalidate, so the next onDraw uses the new values.
 */
package com.meituan.android.phoenix.common.product.detail.widge;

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

public class BorderTextView extends AppCompatTextView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Fill color for the background, where 0 turns the fill off; it is set only through setBgColor
     * and is not read from XML attributes.
     */
    private int bgColor;
    private int borderColor;
    private RectF borderRect;
    private int cornerRadius;
    /**
     * When true, onDraw copies the current text color into borderColor, overriding any color set
     * earlier.
     */
    private boolean followTextColor;
    /**
     * One Paint and one RectF are reused for both shapes in every draw, so drawing allocates no
     * objects.
     */
    private Paint paint;
    private int strokeWidth;

    public BorderTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "0787b801b71e8d356ac0576f14be2b7f", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "0787b801b71e8d356ac0576f14be2b7f", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "7dbc88b4720234b6ad8a9d540fe770c3", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "7dbc88b4720234b6ad8a9d540fe770c3", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.paint = new Paint();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Unit 1 is dp. At density 3, 0.5dp gives 1.5px, which is truncated to 1px. At density 1
        // it truncates to 0, which Paint draws as a one-pixel hairline.
        this.strokeWidth = (int) TypedValue.applyDimension(1, 0.5f, dm);
        // At density 2 the default radius is 4px.
        this.cornerRadius = (int) TypedValue.applyDimension(1, 2.0f, dm);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // Attribute values, already converted to pixels, override the dp defaults computed above.
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, this.strokeWidth);
        this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, this.cornerRadius);
        // With no strokeColor attribute the border color is 0, which is fully transparent, unless
        // followTextColor replaces it.
        this.borderColor = typedArray.getColor(R.styleable.BorderTextView_strokeColor, 0);
        this.followTextColor = typedArray.getBoolean(R.styleable.BorderTextView_followTextColor, false);
        // The TypedArray must be recycled once its values have been read.
        typedArray.recycle();
        this.borderRect = new RectF();
        // Unset paddings default to 4dp horizontally and 1dp vertically
        setPadding(getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, dm) : getPaddingLeft(), getPaddingTop() == 0 ? (int) TypedValue.applyDimension(1, 1.0f, dm) : getPaddingTop(), getPaddingRight() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, dm) : getPaddingRight(), getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(1, 1.0f, dm) : getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "b71dc46a6f368c10399bfbdc953ca66d", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "b71dc46a6f368c10399bfbdc953ca66d", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // The fill is drawn first so the border stroke covers its edge.
        if (this.bgColor != 0) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);
            this.paint.setColor(this.bgColor);
            this.borderRect.left = ((float) this.strokeWidth) * 0.5f;
            this.borderRect.top = ((float) this.strokeWidth) * 0.5f;
            this.borderRect.right = (float) (getMeasuredWidth() - this.strokeWidth);
            this.borderRect.bottom = (float) (getMeasuredHeight() - this.strokeWidth);
            canvas.drawRoundRect(this.borderRect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // This check runs on every draw, so a change in text color, such as a new state color, is
        // picked up at the next redraw.
        if (this.followTextColor && this.borderColor != getCurrentTextColor()) {
            this.borderColor = getCurrentTextColor();
        }
        this.paint.setColor(this.borderColor);
        // Insetting by half the stroke keeps the stroke's outer edge inside the view bounds. With
        // a width of 100 and a stroke of 2, the rect runs from 1 to 98.
        this.borderRect.left = ((float) this.strokeWidth) * 0.5f;
        this.borderRect.top = ((float) this.strokeWidth) * 0.5f;
        this.borderRect.right = (float) (getMeasuredWidth() - this.strokeWidth);
        this.borderRect.bottom = (float) (getMeasuredHeight() - this.strokeWidth);
        canvas.drawRoundRect(this.borderRect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        // The text is drawn last, over the fill and the border.
        super.onDraw(canvas);
    }

    public void setBorderColor(int borderColor2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(borderColor2)}, this, quickRedirect, false, "046ffa07dbaea0b6574f4940febef466", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(borderColor2)}, this, quickRedirect, false, "046ffa07dbaea0b6574f4940febef466", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.borderColor = borderColor2;
        // invalidate schedules a redraw so onDraw uses the new color.
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeWidth2)}, this, quickRedirect, false, "2891c4084cf43ffb3cd07b6152e7ac67", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(strokeWidth2)}, this, quickRedirect, false, "2891c4084cf43ffb3cd07b6152e7ac67", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The new width takes effect at the next onDraw, both for the stroke and for the rect
        // inset.
        this.strokeWidth = strokeWidth2;
        invalidate();
    }

    public void setBgColor(int bgColor2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColor2)}, this, quickRedirect, false, "762ce4087d83cc9c9b813827f289e5ea", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColor2)}, this, quickRedirect, false, "762ce4087d83cc9c9b813827f289e5ea", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Passing 0 disables the background fill.
        this.bgColor = bgColor2;
        invalidate();
    }
}
