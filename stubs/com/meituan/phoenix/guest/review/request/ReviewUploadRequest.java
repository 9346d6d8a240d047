// Stand-in for the review's image upload request (its package holds no file): hands the image on
// to the app's own image upload (ImageUploadUtils, to the image storage) and answers its link.
package com.meituan.phoenix.guest.review.request;

import android.content.Context;
import android.net.Uri;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.android.phoenix.model.image.ImageUploadService;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.UploadImageResult;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.UploadRequest;

public class ReviewUploadRequest extends UploadRequest {
    private final String token;

    public ReviewUploadRequest(String token) {
        this.token = token;
    }

    @Override
    public UploadImageResult upload(Context context, String uri) {
        ImageUploadService service = PhoenixAtom.peekInstance().getVenusRetrofit().create(ImageUploadService.class);
        ImageUploadResult uploaded = ImageUploadUtils.uploadImageDefault(context, service, Uri.parse(uri), 1080, 1080, 80);
        UploadImageResult result = new UploadImageResult();
        if (ImageUploadUtils.isUploadSuccess(uploaded)) {
            result.url = uploaded.result.originalLink;
            result.id = uploaded.result.originalLink.hashCode() & Integer.MAX_VALUE;
        } else {
            result.status = 3;
        }
        return result;
    }
}
