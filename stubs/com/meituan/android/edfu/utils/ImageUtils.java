// Stand-in for the effects SDK's image helper: an image's size, EXIF orientation and a thumbnail
// (its longer side at most the size asked), read through the privacy SDK's content resolver; and
// rotation (mirrored when the orientation says so).
package com.meituan.android.edfu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Size;

import com.meituan.android.privacy.interfaces.ContentResolverInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static Size readImageSize(Uri uri, ContentResolverInterface resolver) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return options.outWidth > 0 ? new Size(options.outWidth, options.outHeight) : null;
    }

    public static int readExifOrientation(Uri uri, ContentResolverInterface resolver) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        }
    }

    public static Bitmap loadThumbnail(Uri uri, ContentResolverInterface resolver, int size) throws IOException {
        Size full = readImageSize(uri, resolver);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (full != null) {
            int longer = Math.max(full.getWidth(), full.getHeight());
            while (longer / (options.inSampleSize * 2) >= size) {
                options.inSampleSize *= 2;
            }
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees, boolean mirrored) {
        if (bitmap == null || (degrees % 360 == 0 && !mirrored)) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        if (mirrored) {
            matrix.postScale(-1, 1);
        }
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
