package com.meituan.phoenix.guest.review.imagepicker.image.upload;

/** Told of each upload's result, on the main thread. */
public interface UploadCallback {
    void onUploadFinish(String uri, UploadImageResult result);
}
