/*
 * Declares two captcha endpoints, each taking a uuid query and emitting the image as an rx
 * Observable of Bitmap. The backup path is rooted at /account/.
 */
package com.meituan.passport.api;

import android.graphics.Bitmap;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

@Deprecated
public interface CaptchaApi {
    @GET("appcaptcha")
    Observable<Bitmap> captcha(@Query("uuid") String str);

    @GET("/account/appcaptcha")
    Observable<Bitmap> captchaBackup(@Query("uuid") String str);
}
