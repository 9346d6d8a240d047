// Stand-in for the ride module's image transformation (its package is in no file): the bitmap with
// rounded corners of the radius given (in pixels) and a border of the width given.
package com.meituan.android.qcsc.business.util.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.ForkTransformation;

public class RoundTransformation implements ForkTransformation {
    public final int radius;
    public final int border;

    public RoundTransformation(int radius, int border) {
        this.radius = radius;
        this.border = border;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(border, border, source.getWidth() - border, source.getHeight() - border), radius, radius, paint);
        if (out != source) {
            source.recycle();
        }
        return out;
    }

    @Override
    public String key() {
        return "round(" + radius + "," + border + ")";
    }
}
