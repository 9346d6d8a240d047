package com.meituan.android.paycommon.lib.config;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.phoenix.utils.QrCodeUtils;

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

    /** The QR code of content, drawn at width x height px by the app's code renderer. */
    public android.graphics.Bitmap createQrCode(String content, int width, int height) {
        return QrCodeUtils.createQrBitmap(content, BarcodeFormat.QR_CODE, width, height);
    }

    /** The Code 128 barcode of content, drawn at width x height px by the app's code renderer. */
    public android.graphics.Bitmap createBarcode(String content, int width, int height) {
        return QrCodeUtils.createQrBitmap(content, BarcodeFormat.CODE_128, width, height);
    }
}
