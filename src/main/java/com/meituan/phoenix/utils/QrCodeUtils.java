/*
 * Turns text into a barcode bitmap using ZXing. createQrBitmap and createQrBitmapWithOptions are
 * thin entry points that fix error correction at level H, and createQrBitmap also picks the
 * standard writer. Both end in encodeQrBitmap, which encodes to a BitMatrix and paints set modules
 * black on a transparent ARGB bitmap. A failed encode returns null rather than throwing.
 */
package com.meituan.phoenix.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.phoenix.utils.qrcode.CustomQrCodeWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Hashtable;

public class QrCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the custom QR writer only when useDefaultWriter is false and the format is QR_CODE;
     * every other format goes through MultiFormatWriter. The bitmap size is taken from the
     * returned matrix, not directly from width and height.
     */
    public static Bitmap encodeQrBitmap(String content, BarcodeFormat format, int width, int height, boolean useDefaultWriter,
            ErrorCorrectionLevel errorCorrectionLevel) {
        Object[] objArr = {content, format, new Integer(width), new Integer(height), new Byte(useDefaultWriter ? (byte) 1 : (byte) 0), errorCorrectionLevel};
        ChangeQuickRedirect changeQuickRedirect = QrCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7815950)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7815950);
        }
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of one module keeps the quiet zone narrow, and characters are encoded as UTF-8.
        hints.put(EncodeHintType.MARGIN, 1);
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        BitMatrix bitMatrix = null;
        try {
            if (!useDefaultWriter && format == BarcodeFormat.QR_CODE) {
                bitMatrix = new CustomQrCodeWriter().encode(content, format, width, height, hints);
            } else {
                bitMatrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            }
        } catch (WriterException ignored) {
            // encoding failure yields a null bitmap below
        }
        if (bitMatrix == null) {
            return null;
        }
        int matrixWidth = bitMatrix.getWidth();
        int matrixHeight = bitMatrix.getHeight();
        // Pixels are row-major: the module at column x, row y goes to index y * matrixWidth + x,
        // so on a 25-wide matrix (3, 2) lands at 53. New ints are 0, which is fully transparent in
        // ARGB.
        int[] pixels = new int[matrixWidth * matrixHeight];
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (bitMatrix.get(x, y)) {
                    // opaque black; unset modules stay transparent
                    pixels[y * matrixWidth + x] = -16777216;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    public static Bitmap createQrBitmap(String content, BarcodeFormat format, int width, int height) {
        Object[] objArr = {content, format, new Integer(width), new Integer(height)};
        ChangeQuickRedirect changeQuickRedirect = QrCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6784897)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6784897);
        }
        // Passing true selects the standard multi-format writer.
        return createQrBitmapWithOptions(content, format, width, height, true);
    }

    public static Bitmap createQrBitmapWithOptions(String content, BarcodeFormat format, int width, int height, boolean useDefaultWriter) {
        Object[] objArr = {content, format, new Integer(width), new Integer(height), new Byte(useDefaultWriter ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = QrCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12258380)) {
            return (Bitmap) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12258380);
        }
        return encodeQrBitmap(content, format, width, height, useDefaultWriter, ErrorCorrectionLevel.H);
    }
}
