package com.meituan.android.paybase.imageloader;

import android.graphics.Bitmap;

// Stands in for the payment SDK's image load callback.
public interface ImageLoadCallback {
    void onSuccess(Bitmap bitmap);

    void onFailure();
}
