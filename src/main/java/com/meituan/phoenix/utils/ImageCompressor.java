/*
 * Encodes a bitmap as JPEG and lowers the quality until the bytes fit a size limit.
 */
package com.meituan.phoenix.utils;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageCompressor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the first attempt that fits, trying quality 100, then 90, 80 and so on down to 10,
     * then 1. If quality 1 still does not fit, that encoding is returned anyway, so the result can
     * exceed maxBytes. Each attempt re-encodes the whole bitmap. Returns null on IOException.
     */
    public static byte[] compressBitmap(Bitmap bitmap, int maxBytes) {
        Object[] objArr = {bitmap, new Integer(maxBytes)};
        ChangeQuickRedirect changeQuickRedirect = ImageCompressor.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 10882133)) {
            return (byte[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 10882133);
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            int quality = 100;
            // Lower the JPEG quality in steps of 10 until the output fits, falling back to quality 1
            while (byteArrayOutputStream.toByteArray().length > maxBytes) {
                // Reset discards the previous attempt so the stream holds one encoding at a time.
                byteArrayOutputStream.reset();
                if (quality <= 10) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 1, byteArrayOutputStream);
                    break;
                } else {
                    quality -= 10;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                }
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            return byteArray;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
