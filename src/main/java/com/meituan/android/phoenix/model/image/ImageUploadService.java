/*
 * Declares one multipart POST that uploads a file part to a storage bucket named in the path. The
 * caller also supplies the headers and extra form parts, and the reply comes back as
 * ImageUploadServerData.
 */
package com.meituan.android.phoenix.model.image;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.PartMap;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.Map;

public interface ImageUploadService {

    /**
     * {bucket} is filled from the bucket argument, so a bucket of photos posts to
     * extrastorage/new/photos.
     */
    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServerData> upload(@Path("bucket") String bucket, @HeaderMap Map<String, Object> headers, @PartMap Map<String, Object> params, @Part MultipartBody.Part fileData);
}
