package com.meituan.phoenix.guest.review.imagepicker.image.upload;

import android.content.Context;

/** One upload of a local image: the server's answer, or a result whose status says it failed. */
public abstract class UploadRequest {
    public abstract UploadImageResult upload(Context context, String uri);
}
