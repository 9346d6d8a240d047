/*
 * Draws the view's drawable clipped to a circle or a rounded rectangle by painting with a
 * BitmapShader rather than calling ImageView's own drawing. Measuring, sizing and drawing share
 * state: onMeasure in circle mode squares the view and sets diameter and radius, onSizeChanged or
 * setType sets rect in round mode, and onDraw rebuilds the shader from the current drawable on
 * every frame before drawing the shape. Type and border radius survive recreation through a Bundle
 * built in onSaveInstanceState. Each method first asks PatchProxy whether a patch exists for its
 * id, and if so dispatches the call there and skips the body.
 */
package com.meituan.android.ordertab.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.ordertab.OrderTabResources;

public class OrderRoundImageView extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * TYPE_CIRCLE is the default when the XML type attribute is absent, and setType maps any
     * unknown value to it.
     */
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_CIRCLE = 0;

    public int type;
    /**
     * Half of diameter; onDraw uses it as both center coordinates and radius, so the circle sits
     * in the top-left diameter-sized square.
     */
    public int radius;
    /**
     * Bounds used only in round mode, created by onSizeChanged or setType; onDraw in round mode
     * needs it to be set.
     */
    public RectF rect;
    /**
     * Held in pixels, not dp; setBorderRadius converts its dp argument before storing it.
     */
    public int borderRadius;
    /**
     * Shorter measured side, set only by onMeasure in circle mode; updateShader scales the bitmap
     * to it.
     */
    public int diameter;
    public Paint paint;
    /**
     * Reused across draws; setScale replaces the previous transform each time.
     */
    public Matrix matrix;
    public BitmapShader shader;

    public OrderRoundImageView(Context context) {
        // The two-argument constructor does all the setup, so the patch check here runs only after
        // construction has finished.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2609106)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2609106);
            return;
        }
    }

    public OrderRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 14330879)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 14330879);
            return;
        }
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray array = context.obtainStyledAttributes(attrs, OrderTabResources.OrderRoundImageView);
        // Falls back to BORDER_RADIUS_DEFAULT dp converted to pixels, e.g. 2 dp on a density-3.0
        // screen gives 6 px.
        borderRadius = array.getDimensionPixelSize(
                OrderTabResources.OrderRoundImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BORDER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));

        type = array.getInt(OrderTabResources.OrderRoundImageView_type, TYPE_CIRCLE);
        array.recycle();

    }

    /**
     * Multiplies by the display density and truncates, e.g. 5 dp at density 1.5 gives 7.5 and so
     * 7.
     */
    public int dpToPx(int dp) {
        if (PatchProxy.isSupport(new Object[]{new Integer(dp)}, this, changeQuickRedirect, 14151987)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(dp)}, this, changeQuickRedirect, 14151987);
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, 6829958)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, 6829958);
        }
        // A BitmapDrawable's own bitmap is returned as it is, without being redrawn or resized.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Other drawables are rendered into a new ARGB_8888 bitmap; with no intrinsic size (zero
        // or negative, as for a ColorDrawable) the view's size is used, clamped to at least 1
        // because createBitmap rejects zero sizes.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0) {
            w = Math.max(getWidth(), 1);
        }
        if (h <= 0) {
            h = Math.max(getHeight(), 1);
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;

    }

    public final void updateShader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7949603)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7949603);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // A new bitmap and shader are built on every call, and onDraw calls this on every frame.
        Bitmap bitmap = drawableToBitmap(drawable);

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (type == TYPE_CIRCLE) {
            // Scales the shorter side to diameter, e.g. a 400x300 bitmap with diameter 100 gets
            // scale 1/3 and becomes about 133x100, anchored top-left with its extra width falling
            // outside the circle.
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = diameter * 1.0f / bSize;
        } else if (type == TYPE_ROUND) {
            // Only when sizes differ, the larger ratio makes the bitmap cover the whole view, e.g.
            // 150x150 in a 300x200 view gives ratios 2.0 and 1.33, so scale 2.0 and a 300x300
            // image whose bottom 100 px lie outside rect.
            if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight()) {
                float scaleW = getWidth() * 1.0f / bitmap.getWidth();
                float scaleH = getHeight() * 1.0f / bitmap.getHeight();
                scale = Math.max(scaleW, scaleH);
            }
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, 7266398)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, 7266398);
            return;
        }
        // Without a drawable nothing is drawn at all, since super.onDraw is never called.
        if (getDrawable() == null) {
            return;
        }
        updateShader();
        // Any type other than TYPE_ROUND draws a circle centered at (radius, radius).
        if (type == TYPE_ROUND) {
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        } else {
            canvas.drawCircle(radius, radius, radius, paint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 16385725)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, 16385725);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only circle mode squares the view to its shorter side, e.g. 300x200 becomes 200x200 with
        // diameter 200 and radius 100; round mode keeps the measured size.
        if (type == TYPE_CIRCLE) {
            int wSize = getMeasuredWidth();
            int hSize = getMeasuredHeight();
            int min = Math.min(wSize, hSize);
            diameter = min;
            radius = diameter / 2;
            setMeasuredDimension(min, min);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 12229865)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 12229865);
            return;
        }
        // Only a Bundle is unpacked; any other state goes straight to ImageView.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
            type = bundle.getInt(STATE_TYPE);
            borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2058781)) {
            return (Parcelable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2058781);
        }
        Bundle bundle = new Bundle();
        // The parent's state is nested under STATE_INSTANCE so restore can hand it back to
        // ImageView unchanged; borderRadius is saved in pixels.
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_TYPE, type);
        bundle.putInt(STATE_BORDER_RADIUS, borderRadius);
        return bundle;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.isSupport(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 4306302)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, 4306302);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        if (type == TYPE_ROUND) {
            // The rect is refreshed here in round mode; setType also sets it for the current size.
            rect = new RectF(0, 0, w, h);
        }
    }

    public void setBorderRadius(int borderRadius) {
        if (PatchProxy.isSupport(new Object[]{new Integer(borderRadius)}, this, changeQuickRedirect, 16532745)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(borderRadius)}, this, changeQuickRedirect, 16532745);
            return;
        }
        // The argument is in dp while the field holds pixels, so a redraw happens only when the
        // converted value differs, e.g. 4 dp at density 2.0 gives 8 px.
        int pxVal = dpToPx(borderRadius);
        if (this.borderRadius != pxVal) {
            this.borderRadius = pxVal;
            invalidate();
        }

    }

    public void setType(int type) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type)}, this, changeQuickRedirect, 8755400)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type)}, this, changeQuickRedirect, 8755400);
            return;
        }
        if (this.type != type) {
            this.type = type;
            // Unknown values become TYPE_CIRCLE; requestLayout follows because circle mode changes
            // the measured size in onMeasure, and rect is refreshed even when switching to circle.
            if (this.type != TYPE_ROUND && this.type != TYPE_CIRCLE) {
                this.type = TYPE_CIRCLE;
            }
            rect = new RectF(0, 0, getWidth(), getHeight());
            requestLayout();
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String STATE_INSTANCE = "state_instance";
    private static final String STATE_TYPE = "state_type";
    private static final String STATE_BORDER_RADIUS = "state_border_radius";
    /**
     * In dp; converted to pixels in the constructor when the XML attribute is absent.
     */
    private static final int BORDER_RADIUS_DEFAULT = 2;

}
