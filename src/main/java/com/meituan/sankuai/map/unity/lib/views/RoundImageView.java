/*
 * Renders the view's image as a circle or a rounded rectangle by building a new bitmap on each
 * draw and painting that bitmap inside the padding. The constructor reads the corner radius and
 * the circle flag from layout attributes, and keeps the decoded android:src image as a fallback.
 * onDraw turns the current drawable into a bitmap through drawableToBitmap. It then either crops
 * the bitmap square and masks it to a circle, or stretches it to the content size and masks it to
 * a rounded rectangle. onMeasure takes the sizes offered by the parent as they are, and that size
 * sets the content area the masks are built for.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.Styleable;

/**
 * 1.圆形或圆角图片设置
 * 2.实现方式，将view中的drawable转成圆形或圆角bitmap，然后将该bitmap绘制到画布上
 */
public class RoundImageView extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Corner radius in pixels for the rounded-rectangle mask, read from the radius attribute; it
     * defaults to 0, which gives square corners.
     */
    public float radius;
    /**
     * When true, onDraw uses the square-crop and circle path instead of the rounded rectangle; it
     * defaults to false.
     */
    public boolean circle;
    public Paint paint;
    public Paint maskPaint;
    /**
     * Image decoded from the android:src resource at construction. drawableToBitmap returns it
     * when the view has no drawable; it stays null if no src resource was given.
     */
    public Bitmap defaultBitmap;

    public RoundImageView(Context context) {
        // Delegates to the two-argument constructor with null attributes, so the radius is 0,
        // circle is false and no fallback bitmap is loaded.
        this(context, null);

        Object[] objArr = {context};
        // In each method of this class, when PatchProxy.isSupport reports a redirect for the call,
        // the work is handed to PatchProxy.accessDispatch and the rest of the body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8918838)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8918838);
            return;
        }
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6047658)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6047658);
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RoundImageView);
        radius = typedArray.getDimension(Styleable.RoundImageView_radius, 0);
        circle = typedArray.getBoolean(Styleable.RoundImageView_circle, false);
        // The src attribute is read straight from the raw AttributeSet as a resource id; a null
        // attrs, or a src that is not a resource reference, yields 0, and then no fallback is
        // decoded.
        int resourceId = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (resourceId != 0) {
            defaultBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        }
        // Recycled only after both typed values are read, since the TypedArray must not be used
        // once recycled.
        typedArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
    }

    /**
     * Masks a bitmap, already square-cropped by cropToSquare, to the largest circle centred in w
     * by h, then darkens its lower part. For w = h = 100 the circle has radius 50 at (50, 50), and
     * the colored band runs from y = 60 to 100.
     */
    public final Bitmap makeCircleBitmap(Bitmap bitmap, final int w, final int h) {
        Object[] objArr = {bitmap, new Integer(w), new Integer(h)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7778645)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7778645);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        //画圆
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        //设置显示模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //计算居中绘制的偏移
        final float left = (w - bitmap.getWidth()) / 2f;
        // The offsets centre the source on the canvas: a 120 by 120 source on a 100 by 100 canvas
        // gives left = top = -10, so 10 pixels are cut from each edge.
        final float top = (h - bitmap.getHeight()) / 2f;
        //取bitmap中上下左右交集部分绘制
        canvas.drawBitmap(bitmap, left, top, paint);
        // SRC_ATOP paints only where the canvas already has pixels, so the rectangle below colors
        // the circle and leaves the transparent corners outside it untouched.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        paint.setColor(getResources().getColor(ColorRes2.color_99000000));
        // The band starts at three fifths of the height, so it covers the bottom 40% of the area.
        final float circleTop = h * 3 / 5f;
        canvas.drawRect(0, circleTop, w, h, paint);
        return output;
    }

    /**
     * Masks a bitmap to a rounded rectangle that fills w by h with corner radius radius. The
     * bitmap is drawn at the origin, so it is expected to be w by h already, which onDraw ensures
     * with scaleBitmap.
     */
    public final Bitmap makeRoundRectBitmap(Bitmap bitmap, final int w, final int h) {
        Object[] objArr = {bitmap, new Integer(w), new Integer(h)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14083098)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14083098);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        //画圆角矩形
        final RectF roundRect = new RectF(0f, 0f, w, h);
        canvas.drawRoundRect(roundRect, radius, radius, paint);
        //设置显示模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //取bitmap和背景交集部分进行绘制
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return output;
    }

    /**
     * A null drawable falls back to defaultBitmap, which may itself be null. A BitmapDrawable
     * hands back its own bitmap, and any other drawable is rendered at its intrinsic size into a
     * new bitmap.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        Object[] objArr = {drawable};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4949952)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4949952);
        }
        if (drawable == null) {
            return defaultBitmap != null ? defaultBitmap : null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // A drawable without a positive intrinsic size cannot size the new bitmap, so null is
        // returned and onDraw paints nothing.
        if (intrinsicWidth < 1 || intrinsicHeight < 1) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Stretches the bitmap to exactly w by h with separate x and y factors, so the aspect ratio is
     * not kept: 200 by 100 into 100 by 100 uses sx = 0.5 and sy = 1.0.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        Object[] objArr = {bitmap, new Integer(w), new Integer(h)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1825058)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1825058);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        //计算缩放比例
        float sx = ((float) w / width);
        float sy = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Cuts the centred square of the shorter side and scales it uniformly; a landscape source is
     * scaled to side h, and any other source to side w. For a 300 by 200 source and h = 100, x =
     * 50, size = 200 and the scale is 0.5, giving a 100 by 100 square.
     */
    public final Bitmap cropToSquare(Bitmap bitmap, int w, int h) {
        Object[] objArr = {bitmap, new Integer(w), new Integer(h)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3500608)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3500608);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = 0;
        int y = 0;
        float sx = 0;
        float sy = 0;
        int size = 0;
        if (width > height) {
            x = (width - height) / 2;
            size = height;
            sx = sy = ((float) h / height);
        } else {
            y = (height - width) / 2;
            size = width;
            sx = sy = ((float) w / width);
        }
        Bitmap output = Bitmap.createBitmap(bitmap, x, y, size, size);
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(output, 0, 0, size, size, matrix, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6235852)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6235852);
            return;
        }
        // super.onDraw is not called, so the image shows only through the bitmap drawn here; any
        // exception while building it is caught and ends this draw with nothing painted.
        try {
            // Content size without padding; both masks are built for this area and drawn at the
            // padding offset.
            final int dw = getWidth() - getPaddingLeft() - getPaddingRight();
            final int dh = getHeight() - getPaddingTop() - getPaddingBottom();
            Bitmap bitmap = drawableToBitmap(getDrawable());
            if (bitmap == null) {
                return;
            }
            // The circle path crops before masking so the circle is cut from an undistorted
            // square; the other path stretches the image to fill the rounded rectangle.
            if (circle) {
                bitmap = cropToSquare(bitmap, dw, dh);
                bitmap = makeCircleBitmap(bitmap, dw, dh);
            } else {
                bitmap = scaleBitmap(bitmap, dw, dh);
                bitmap = makeRoundRectBitmap(bitmap, dw, dh);
            }
            canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);
        } catch (Exception e) {
        }
    }

    /**
     * 根据布局的宽高，强制设置imageview的宽高
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16446472)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16446472);
            return;
        }
        // Only the sizes of the specs are used and their modes are ignored, so wrap_content takes
        // the whole size the parent offers.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

}
