/*
 * Retrofit calls for image storage. getVenusToken fetches a JSON token from a caller-given URL,
 * three upload variants post one multipart image part to a bucket, and download fetches a raw body
 * from any URL. Every method returns a Call rather than an Observable, so callers run it
 * themselves with execute or enqueue. The token variants post to extrastorage/new with token and
 * client-id headers, while uploadWithoutToken posts to the plain extrastorage path with time and
 * Authorization headers.
 */
package com.meituan.phoenix.quark.global.request;

import com.meituan.phoenix.quark.global.model.ImageUploadServerData;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.PartMap;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import org.json.JSONObject;

public interface ImageUploadService {
    @GET
    Call<JSONObject> getVenusToken(@Url String url);

    /**
     * bucket fills the path segment. Each map entry is sent as its own multipart part next to the
     * image part; map values are typed Object here, unlike the RequestBody map in
     * uploadWithLimitDimension.
     */
    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServerData> upload(@Path("bucket") String bucket,
                                       @Header("token") String token,
                                       @Header("client-id") String clientId,
                                       @PartMap Map<String, Object> map,
                                       @Part MultipartBody.Part image);

    /**
     * Takes no token or client-id header and no extra part map. Authentication rides on the time
     * and Authorization headers instead.
     */
    @Multipart
    @POST("extrastorage/{bucket}")
    Call<ImageUploadServerData> uploadWithoutToken(@Path("bucket") String bucket,
                                                   @Header("time") String time,
                                                   @Header("Authorization") String idMd5Token,
                                                   @Part MultipartBody.Part image
                                                   );


    /**
     * Same path and token headers as upload, plus maxWidth, maxHeight, keepProportion and isImage.
     * Retrofit turns these into header strings, so an int 800 goes out as "800" and true as
     * "true".
     */
    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServerData> uploadWithLimitDimension(@Path("bucket") String bucket,
                                               @Header("token") String token,
                                               @Header("client-id") String clientId,
                                               @Header("maxWidth") int maxWidth,
                                               @Header("maxHeight") int maxHeight,
                                               @Header("keepProportion") int keepProportion,
                                               @Header("isImage") boolean isImage,
                                               @PartMap Map<String, RequestBody> map,
                                               @Part MultipartBody.Part image);

    /**
     * Returns the raw ResponseBody so the caller reads the bytes itself and must close it.
     */
    @GET
    Call<ResponseBody> download(@Url String url);

}
