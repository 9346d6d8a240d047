/*
 * Declares HTTP calls for a storage bucket service, built from Retrofit-style annotations. Three
 * calls upload one multipart file part, one fetches a token as a JSONObject, and one downloads raw
 * bytes from a full URL. The client fills in the path, headers and parts from each method's
 * arguments. All upload responses are typed as ImageUploadServerData.
 */
package com.meituan.phoenix.construction.knb;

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
    /**
     * The bucket fills the path segment. Token and client-id travel as headers, and each PartMap
     * entry becomes an extra form part beside the file part.
     */
    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServerData> upload(@Path(value = "bucket") String bucket, @Header(value = "token") String token,
                                       @Header(value = "client-id") String clientId, @PartMap Map<String, Object> map, @Part MultipartBody.Part part);

    /**
     * Same endpoint as upload, with the size limits, the keepProportion int and the isImage flag
     * sent as headers. The extra fields are typed RequestBody here rather than Object.
     */
    @Multipart
    @POST("extrastorage/new/{bucket}")
    Call<ImageUploadServerData> uploadWithLimitDimension(@Path(value = "bucket") String bucket, @Header(value = "token") String token,
                                                         @Header(value = "client-id") String clientId,
                                                         @Header(value = "maxWidth") int maxWidth,
                                                         @Header(value = "maxHeight") int maxHeight,
                                                         @Header(value = "keepProportion") int keepProportion,
                                                         @Header(value = "isImage") boolean isImage,
                                                         @PartMap Map<String, RequestBody> requestMap,
                                                         @Part MultipartBody.Part part);

    /**
     * Uses the path without "new" and authenticates with time and Authorization headers in place
     * of token and client-id. The only body part sent is the file.
     */
    @Multipart
    @POST("extrastorage/{bucket}")
    Call<ImageUploadServerData> uploadWithoutToken(@Path(value = "bucket") String bucket, @Header(value = "time") String time,
                                                   @Header(value = "Authorization") String authorization, @Part MultipartBody.Part part);

    @GET
    Call<JSONObject> getVenusToken(@Url String url);

    /**
     * Returns the raw body unconverted, and the caller reads and closes the stream.
     */
    @GET
    Call<ResponseBody> download(@Url String url);

}
