/*
 * Encodes text into a BitMatrix with ZXing's MultiFormatWriter and copies each module into an
 * ARGB_8888 pixel array. Set modules become black and the rest white.
 */
package com.meituan.android.base.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a code (QR and the like) of the given text as a black-on-white bitmap.
 */
public class QRCodeUtils {
    /**
     * Throws WriterException when the text can't be encoded in the format.
     */
    public static Bitmap createQRCode(String text, BarcodeFormat format, int width, int height) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Pixels go row by row: index y * width + x. The bitmap uses the matrix's own
                // size.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
