// Stand-in for the sign-in SDK's avatar upload (P1): the account server is not rebuilt, so the
// avatar, as a JPEG, goes to the app's own image storage (ImageUploadUtils.uploadImages, as the
// review's pictures do); its link reaches the success callback on the main thread, a failed upload
// calls nothing.
package com.meituan.passport.addifun.information;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.passport.converter.SuccessCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

public class AvatarUploader {

    public static void upload(SuccessCallback<String> callback, FragmentActivity activity, Bitmap avatar) {
        File file = new File(activity.getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException unwritten) {
            return;
        }
        ImageUploadUtils.uploadImages(activity, Collections.singletonList(Uri.fromFile(file)), 1080, 1080, 80, new ImageUploadUtils.UploadCallback() {
            @Override
            public void onSuccess(List<ImageUploadResult> results) {
                callback.onSuccess(results.get(0).result.originalLink);
            }

            @Override
            public void onFailure(ImageUploadResult result) {
            }
        });
    }
}
