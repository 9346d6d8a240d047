/*
 * Blurs a bitmap for ForkPicasso, first shrinking it by the sampling factor onto an ARGB_8888
 * bitmap taken from the pool or freshly allocated. The shrunk copy is blurred with StackBlur on
 * API 21 and 22, and with RenderScriptBlur elsewhere, falling back to StackBlur when RenderScript
 * throws RSRuntimeException. key() encodes radius and sampling, so instances with equal settings
 * share cached results.
 */
package com.meituan.android.phoenix.atom.common.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkTransformation;
import com.squareup.picasso.ForkPicasso;
import com.squareup.picasso.ForkBitmapPool;

public class BlurTransformation implements ForkTransformation {
    /**
     * Public and static, so a change here affects every instance later created through the
     * two-argument constructor.
     */
    public static int defaultSampling = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null, in which case transform always allocates a new bitmap.
     */
    public ForkBitmapPool bitmapPool;
    public Context context;
    public int radius;
    public int sampling;

    public BlurTransformation(Context context, int radius) {
        // defaultSampling 1 keeps full size. The pool comes from ForkPicasso.bitmapPool().
        this(context, ForkPicasso.bitmapPool(), radius, defaultSampling);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(radius)}, this, changeQuickRedirect, 61384)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(radius)}, this, changeQuickRedirect, 61384);
        }
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap scaled;
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, 9918559)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, 9918559);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int sampling = this.sampling;
        // Integer division truncates: a 301 by 200 source with sampling 2 gives a 150 by 100
        // target.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        if (this.bitmapPool != null) {
            scaled = this.bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        } else {
            scaled = null;
        }
        if (scaled == null) {
            scaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(scaled);
        int currentSampling = this.sampling;
        float f = (float) currentSampling;
        // Scaling the canvas by 1/sampling lets the full-size source be drawn at the origin and
        // land exactly on the smaller target.
        canvas.scale(1.0f / f, 1.0f / f);
        Paint paint = new Paint();
        // Paint.FILTER_BITMAP_FLAG
        paint.setFlags(2);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // RenderScript is skipped on API 21 and 22
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // canReuse is true, so StackBlur blurs the shrunk bitmap in place and returns that
            // same bitmap.
            return StackBlur.blur(scaled, this.radius, true);
        }
        try {
            return RenderScriptBlur.blur(this.context, scaled, this.radius);
        } catch (RSRuntimeException ignored) {
            return StackBlur.blur(scaled, this.radius, true);
        }
    }

    @Override
    public String key() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15383619)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15383619);
        }
        // For radius 25 and sampling 1 the key is "BlurTransformation(radius=25, sampling=1)".
        StringBuilder append = new StringBuilder().append("BlurTransformation(radius=");
        append.append(this.radius);
        append.append(", sampling=");
        append.append(this.sampling);
        append.append(")");
        return append.toString();
    }

    public BlurTransformation(Context context, ForkBitmapPool bitmapPool, int radius, int sampling) {
        if (PatchProxy.isSupport(new Object[]{context, bitmapPool, new Integer(radius), new Integer(sampling)}, this, changeQuickRedirect, 6954710)) {
            PatchProxy.accessDispatch(new Object[]{context, bitmapPool, new Integer(radius), new Integer(sampling)}, this, changeQuickRedirect, 6954710);
            return;
        }
        // Only the application context is kept, so the transformation does not hold on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling = sampling;
    }
}
