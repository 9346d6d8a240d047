/*
 * Text view that paints a rounded-rectangle border, and optionally a filled background, behind its
 * text. The constructor takes stroke width, corner radius, border color and the follow-text-color
 * flag from XML attributes, with dp defaults, and pads any side that has no padding. onDraw fills
 * with bgColor when it is nonzero, strokes the border, and then lets the base class draw the text
 * on top. Each setter stores its value and calls invalidate so the next draw uses it.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.widge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BorderTextView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reused by both the fill and stroke passes of every draw instead of a new RectF each time.
     */
    private RectF borderRect;
    private Paint paint;
    private int borderColor;
    private int strokeWidth;
    private int cornerRadius;
    /**
     * Zero means no background fill; only setBgColor changes it.
     */
    private int bgColor;
    /**
     * When true, the border color is replaced by the current text color at each draw.
     */
    private boolean followTextColor;

    public BorderTextView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "a25cd67a18305c5511135e1af8636daa", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "a25cd67a18305c5511135e1af8636daa", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3948dcfd59ea8c042a83e8ebcdcc698a", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "3948dcfd59ea8c042a83e8ebcdcc698a", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        this.paint = new Paint();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these are 0.5dp and 2dp in pixels, cut down by
        // the int cast; at density 3.0 the stroke is 1.5px, truncated to 1.
        this.strokeWidth = (int) TypedValue.applyDimension(1, 0.5f, dm);
        this.cornerRadius = (int) TypedValue.applyDimension(1, 2.0f, dm);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // XML attributes win over the dp defaults just computed; a missing strokeColor leaves the
        // border at 0, which is fully transparent unless followTextColor is set.
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_strokeWidth, this.strokeWidth);
        this.cornerRadius = typedArray.getDimensionPixelSize(R.styleable.BorderTextView_cornerRadius, this.cornerRadius);
        this.borderColor = typedArray.getColor(R.styleable.BorderTextView_strokeColor, 0);
        this.followTextColor = typedArray.getBoolean(R.styleable.BorderTextView_followTextColor, false);
        typedArray.recycle();
        this.borderRect = new RectF();
        // A side with zero padding gets 4dp on the left and right and 1dp on top and bottom; a
        // padding of exactly 0 given in XML is also replaced, as it can't be told apart.
        int paddingLeft = getPaddingLeft() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, dm) : getPaddingLeft();
        int paddingRight = getPaddingRight() == 0 ? (int) TypedValue.applyDimension(1, 4.0f, dm) : getPaddingRight();
        int paddingTop = getPaddingTop() == 0 ? (int) TypedValue.applyDimension(1, 1.0f, dm) : getPaddingTop();
        int paddingBottom = getPaddingBottom() == 0 ? (int) TypedValue.applyDimension(1, 1.0f, dm) : getPaddingBottom();
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "ce8729f5ad71e1c8751e28f64cebb6e8", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "ce8729f5ad71e1c8751e28f64cebb6e8", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // The fill is drawn before the stroke so the border lies on top of it.
        if (this.bgColor != 0) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAntiAlias(true);
            this.paint.setColor(this.bgColor);
            // Left and top are inset by half the stroke, right and bottom by the whole stroke;
            // with width 100 and stroke 2 the rectangle spans 1 to 98.
            this.borderRect.left = ((float) this.strokeWidth) * 0.5f;
            this.borderRect.top = ((float) this.strokeWidth) * 0.5f;
            this.borderRect.right = ((float) (getMeasuredWidth() - this.strokeWidth)) * 1.0f;
            this.borderRect.bottom = ((float) (getMeasuredHeight() - this.strokeWidth)) * 1.0f;
            canvas.drawRoundRect(this.borderRect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        }
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // With followTextColor on, any color from setBorderColor or XML is overwritten here on
        // each draw whenever the text color differs.
        if (this.followTextColor && this.borderColor != getCurrentTextColor()) {
            this.borderColor = getCurrentTextColor();
        }
        this.paint.setColor(this.borderColor);
        this.borderRect.left = ((float) this.strokeWidth) * 0.5f;
        this.borderRect.top = ((float) this.strokeWidth) * 0.5f;
        this.borderRect.right = ((float) (getMeasuredWidth() - this.strokeWidth)) * 1.0f;
        this.borderRect.bottom = ((float) (getMeasuredHeight() - this.strokeWidth)) * 1.0f;
        canvas.drawRoundRect(this.borderRect, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
        // Called last so the text is painted over both the background and the border.
        super.onDraw(canvas);
    }

    public void setBgColor(int bgColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, "24ad255c5f49eaa83332acccd0837771", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, "24ad255c5f49eaa83332acccd0837771", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.bgColor = bgColor;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(borderColor)}, this, changeQuickRedirect, false, "d0704dbfcce22c1f6cf9e17d1ff2cb36", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(borderColor)}, this, changeQuickRedirect, false, "d0704dbfcce22c1f6cf9e17d1ff2cb36", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * Takes pixels, not dp, unlike the defaults in the constructor.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (PatchProxy.isSupport(new Object[]{new Integer(strokeWidth)}, this, changeQuickRedirect, false, "d141f092ec4215499b9589ebc4b6d545", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(strokeWidth)}, this, changeQuickRedirect, false, "d141f092ec4215499b9589ebc4b6d545", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
