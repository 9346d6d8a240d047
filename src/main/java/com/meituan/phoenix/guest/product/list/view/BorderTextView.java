/*
 * A text view that paints a rounded-rectangle border, and optionally a filled background, behind
 * its text. The constructor reads stroke width, corner radius, stroke color and a
 * follow-text-color flag from XML, falling back to 0.5dp and 2dp, and gives unset padding small
 * defaults. Each onDraw fills the background if a color is set, strokes the border, then lets the
 * superclass draw the text on top. The three setters store a value and call invalidate, so the
 * next onDraw uses it.
 */
package com.meituan.phoenix.guest.product.list.view;

import com.meituan.phoenix.guest.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BorderTextView extends AppCompatTextView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Zero means no fill: onDraw skips the background pass, so a fully transparent color can't be
     * told apart from unset.
     */
    private int backgroundColor;
    private int borderColor;
    private int cornerRadius;
    /**
     * When true, onDraw overwrites borderColor with the current text color on every draw,
     * replacing any value from XML or setBorderColor.
     */
    private boolean followTextColor;
    private Paint paint;
    private RectF rect;
    private int strokeWidth;

    /**
     * Delegates to the two-argument constructor with null attributes, so all defaults apply. The
     * patch check here runs only after that constructor has finished.
     */
    public BorderTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "2beceb6db392d31bcea266c3392d2519", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "2beceb6db392d31bcea266c3392d2519", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public BorderTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "a0e14f7f22bfa563f6e448e3272e61e1", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "a0e14f7f22bfa563f6e448e3272e61e1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.paint = new Paint();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Unit 1 is dp. The default stroke is 0.5dp, truncated to whole pixels by the int cast: at
        // density 3.0 this gives 1.5, which becomes 1 px, and at density 1.0 it becomes 0.
        this.strokeWidth = (int) TypedValue.applyDimension(1, 0.5f, displayMetrics);
        this.cornerRadius = (int) TypedValue.applyDimension(1, 2.0f, displayMetrics);
        // XML attributes override the dp defaults above. With a null attributeSet, the defaults
        // are kept.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.BorderTextView);
        this.strokeWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, this.strokeWidth);
        this.cornerRadius = obtainStyledAttributes.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, this.cornerRadius);
        // Without strokeColor the border color is 0, which draws nothing visible unless
        // followTextColor or setBorderColor supplies one.
        this.borderColor = obtainStyledAttributes.getColor(R.styleable.BorderTextView_strokeColor, 0);
        this.followTextColor = obtainStyledAttributes.getBoolean(R.styleable.BorderTextView_followTextColor, false);
        // The TypedArray must be recycled once read, and nothing may be read from it after this
        // line.
        obtainStyledAttributes.recycle();
        this.rect = new RectF();
        // Each side left at 0 becomes 4dp horizontally or 1dp vertically. Because 0 counts as
        // unset, a padding of exactly 0 can't be kept from XML.
        setPadding(getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, displayMetrics) : getPaddingLeft(), getPaddingTop() == 0 ? (int) TypedValue.applyDimension(1, 1.0f, displayMetrics) : getPaddingTop(), getPaddingRight() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, displayMetrics) : getPaddingRight(), getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(1, 1.0f, displayMetrics) : getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "5d95c413e92edaecf0440455ebdcf4f4", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "5d95c413e92edaecf0440455ebdcf4f4", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // Fill pass, run only when a background color is set. It shares paint and rect with the
        // stroke pass below, so each pass resets style, color and bounds.
        if (this.backgroundColor != 0) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);
            this.paint.setColor(this.backgroundColor);
            // Top and left sit half a stroke in from the edge, and right and bottom a full stroke
            // in from the measured size. For example, a 2 px stroke on a 100x40 view gives a rect
            // from 1,1 to 98,38.
            this.rect.top = this.strokeWidth * 0.5f;
            this.rect.left = this.rect.top;
            this.rect.right = ((float) getMeasuredWidth()) - ((float) this.strokeWidth);
            this.rect.bottom = ((float) getMeasuredHeight()) - ((float) this.strokeWidth);
            canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        }
        // The stroke pass always runs, even when borderColor is 0.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // The follow check runs before the color is applied, so a new text color shows in the
        // border on this same draw.
        if (this.followTextColor && this.borderColor != getCurrentTextColor()) {
            this.borderColor = getCurrentTextColor();
        }
        this.paint.setColor(this.borderColor);
        this.rect.top = this.strokeWidth * 0.5f;
        this.rect.left = this.rect.top;
        this.rect.right = ((float) getMeasuredWidth()) - ((float) this.strokeWidth);
        this.rect.bottom = ((float) getMeasuredHeight()) - ((float) this.strokeWidth);
        canvas.drawRoundRect(this.rect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        // The superclass draws the text last, so it appears above the fill and the border.
        super.onDraw(canvas);
    }

    /**
     * Stores the fill color and redraws. Passing 0 turns the fill off.
     */
    public void setBgColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, quickRedirect, false, "219547fd851722e4eae1c4418c3f209e", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, quickRedirect, false, "219547fd851722e4eae1c4418c3f209e", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.backgroundColor = color;
        invalidate();
    }

    /**
     * Has no lasting effect while followTextColor is true, because onDraw replaces this value with
     * the text color.
     */
    public void setBorderColor(int color) {
        if (PatchProxy.isSupport(new Object[]{new Integer(color)}, this, quickRedirect, false, "11f2d4a475a728f9371a09c896b4df9a", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(color)}, this, quickRedirect, false, "11f2d4a475a728f9371a09c896b4df9a", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.borderColor = color;
        invalidate();
    }

    /**
     * Takes pixels, not dp. It doesn't change padding or request a layout; only the next draw uses
     * the new width.
     */
    public void setStrokeWidth(int width) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width)}, this, quickRedirect, false, "10753b568d7bab657b7d39ab38ac093f", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(width)}, this, quickRedirect, false, "10753b568d7bab657b7d39ab38ac093f", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.strokeWidth = width;
        invalidate();
    }
}
