package com.meituan.android.paycommon.lib.utils.imageloader;

import android.graphics.Bitmap;

import com.meituan.android.paybase.imageloader.ImageLoadCallback;

// Stands in for the payment SDK's bitmap load callback: the pay image loader's callback under the
// name the wallet pages use; a failed load tells nothing.
public interface BitmapLoadCallback extends ImageLoadCallback {
    void onBitmapLoaded(Bitmap bitmap);

    @Override
    default void onSuccess(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }

    @Override
    default void onFailure() {
    }
}
