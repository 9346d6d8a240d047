package com.meituan.android.paycommon.lib.config;

import android.content.Context;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.meituan.android.paybase.config.PayBaseConfig;

import java.util.HashMap;

/**
 * What the pay pages know of the host app and its user. Signed-in state is not kept here: with
 * no sign-in in this app, the user id and token are empty.
 */
public class PayProvider implements PayConfigProvider {

    public Context getContext() {
        return PayBaseConfig.getInstance().getAppContext();
    }

    public String getAppName() {
        return PayBaseConfig.getInstance().getAppName();
    }

    public String getChannel() {
        return PayBaseConfig.getInstance().getChannel();
    }

    public String getUserId() {
        return PayBaseConfig.getInstance().getUserId();
    }

    public String getUserToken() {
        return "";
    }

    /** Extra request parameters the host adds to pay requests. */
    public HashMap<String, String> getRequestExtra() {
        return new HashMap<>();
    }

    public String getExtraParams() {
        return "";
    }

    public String getNbFingerprint() {
        return "";
    }

    /** Common parameters of pay requests. */
    public HashMap<String, String> getCommonParams() {
        return new HashMap<>();
    }

    public String getConfigParam() {
        return "";
    }

    public String getDirectPayExtra() {
        return "";
    }

    public String getFingerprintParam() {
        return "";
    }

    public String getRequestSource() {
        return "";
    }

    /** No sign-in here, so no signature token. */
    public String getSignatureToken() {
        return "";
    }

    public com.meituan.android.paybase.imageloader.PayImageLoader getImageLoader() {
        return PayBaseConfig.getInstance().getImageLoader();
    }

    /** The QR code of content, drawn at width x height px. */
    public android.graphics.Bitmap createQrCode(String content, int width, int height) {
        return drawCode(content, BarcodeFormat.QR_CODE, width, height);
    }

    /** The Code 128 barcode of content, drawn at width x height px. */
    public android.graphics.Bitmap createBarcode(String content, int width, int height) {
        return drawCode(content, BarcodeFormat.CODE_128, width, height);
    }

    /** Set modules black, the rest white; null when the content can't be encoded in the format. */
    private static android.graphics.Bitmap drawCode(String content, BarcodeFormat format, int width, int height) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(content, format, width, height);
        } catch (WriterException e) {
            return null;
        }
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
