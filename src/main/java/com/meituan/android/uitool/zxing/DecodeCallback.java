/*
 * Decode listener that hands each result, its barcode bitmap and its scale factor, unchanged, to
 * CaptureHelper.onDecodeResult together with the CaptureHelper it was created with. create only
 * wraps the constructor.
 */
package com.meituan.android.uitool.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public final class DecodeCallback implements DecodeListener {

    public final CaptureHelper decoder;

    public DecodeCallback(CaptureHelper decoder) {
        this.decoder = decoder;
    }

    public static DecodeListener create(CaptureHelper decoder) {
        return new DecodeCallback(decoder);
    }

    @Override
    public void onDecodeResult(Result result, Bitmap barcode,float scaleFactor) {
        CaptureHelper.onDecodeResult(decoder, result,barcode,scaleFactor);
    }
}
