// Stand-in for the sign-in SDK's avatar upload: the account server is not rebuilt, so no
// upload succeeds and the success callback is never called.
package com.meituan.passport.addifun.information;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.SuccessCallback;

public class AvatarUploader {

    public static void upload(SuccessCallback<String> callback, FragmentActivity activity, Bitmap avatar) {
    }
}
