// Stand-in for the effects SDK's bitmap helper: a bitmap as base64 JPEG data (null for none).
package com.meituan.android.edfu.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public final class EdfuBitmapUtils {
    private EdfuBitmapUtils() {
    }

    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
