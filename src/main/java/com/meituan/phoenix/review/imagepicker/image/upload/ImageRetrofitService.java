/*
 * Declares the Retrofit calls for image transfer: upload posts one multipart part and returns
 * ImageUploadServiceData, while download fetches the given URL as a raw ResponseBody for the
 * caller to read.
 */
package com.meituan.phoenix.review.imagepicker.image.upload;

import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Url;

public interface ImageRetrofitService {
    /**
     * The bucket fills the {bucket} path segment, token and client-id travel as HTTP headers, and
     * the caller builds the single part holding the image.
     */
    @Multipart
    @POST("/storage/{bucket}")
    Call<ImageUploadServiceData> upload(@Path("bucket") String bucket, @Header("token") String token, @Header("client-id") String clientId, @Part MultipartBody.Part part);

    @GET
    Call<ResponseBody> download(@Url String url);
}
