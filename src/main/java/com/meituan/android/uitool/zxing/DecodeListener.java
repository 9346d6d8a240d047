package com.meituan.android.uitool.zxing;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * Told of each code decoded from the camera's frames.
 */
public interface DecodeListener {
    void onDecodeResult(Result result, Bitmap barcode, float scaleFactor);
}
