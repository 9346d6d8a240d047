package com.meituan.android.paycommon.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bitmap helpers for the pay pages.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A copy scaled by scale and drawn at alpha (0 to 1) opacity, as a card's watermark shows. */
    public static Bitmap transformBitmap(Bitmap bitmap, float scale, float alpha) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(alpha * 255));
        new Canvas(result).drawBitmap(bitmap, null, new Rect(0, 0, width, height), paint);
        return result;
    }
}
