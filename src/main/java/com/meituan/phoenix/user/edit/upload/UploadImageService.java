/*
 * Declares a multipart POST to extrastorage/new/{bucket} for a Retrofit-style client to implement.
 * The bucket is substituted into the path, token and client-id travel as headers, and a single
 * MultipartBody.Part forms the body. The reply is parsed as ImageUploadServiceData.
 */
package com.meituan.phoenix.user.edit.upload;

import com.sankuai.meituan.android.knb.image.ImageUploadServiceData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;

public interface UploadImageService {
    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServiceData> upload(@Path("bucket") String bucket, @Header("token") String token, @Header("client-id") String clientId, @Part MultipartBody.Part part);
}
