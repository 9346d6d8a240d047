/*
 * Cuts a bitmap into a circle for ForkPicasso by taking the largest centered square and drawing a
 * circle through a clamped BitmapShader onto an ARGB_8888 square from the shared pool or a new
 * allocation. The key is a constant, so all instances share cached results.
 */
package com.meituan.android.phoenix.atom.common.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkTransformation;
import com.squareup.picasso.ForkPicasso;
import com.squareup.picasso.ForkBitmapPool;

public class CropCircleTransformation implements ForkTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ForkBitmapPool bitmapPool;

    public CropCircleTransformation() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14035012)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14035012);
            return;
        }
        try {
            // If ForkPicasso.bitmapPool() throws, the pool stays null and every transform() call allocates a fresh bitmap.
            this.bitmapPool = ForkPicasso.bitmapPool();
        } catch (Exception ignored) {
        }
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {
        Bitmap pooled;
        Bitmap input = bitmap;
        if (PatchProxy.isSupport(new Object[]{input}, this, changeQuickRedirect, 13943185)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{input}, this, changeQuickRedirect, 13943185);
        }
        // For a 200 by 120 source, min is 120, the horizontal offset is 40 and the vertical offset
        // is 0.
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int width = (bitmap.getWidth() - min) / 2;
        int height = (bitmap.getHeight() - min) / 2;
        if (this.bitmapPool != null) {
            pooled = this.bitmapPool.get(min, min, Bitmap.Config.ARGB_8888);
        } else {
            pooled = null;
        }
        if (pooled == null) {
            pooled = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
        }
        Bitmap output = pooled;
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels, but the circle never leaves the square, so only source pixels
        // inside the crop are sampled.
        Shader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Center the square crop on the source
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            // Shifting by the negative offsets makes the shader sample source columns 40 to 159 in
            // the 200 by 120 example, so the crop is centered.
            matrix.setTranslate((float) (-width), (float) (-height));
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        // The circle's centre and radius are both min/2, so it touches all four edges of the
        // square; with min 120 that is a centre at 60,60 and radius 60.
        float f = ((float) min) / 2.0f;
        canvas.drawCircle(f, f, f, paint);
        return output;
    }

    @Override
    public String key() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3943515)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3943515);
        }
        // The key carries no parameters since the output depends only on the input bitmap.
        return "CropCircleTransformation()";
    }
}
