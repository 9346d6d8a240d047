/*
 * Declares the HTTP calls of an automated-test service for a Retrofit client. They download a file
 * from any URL, upload one multipart file, and create or update a run-result record. Relative
 * paths resolve against the client's base URL.
 */
package com.sankuai.waimai.alita.assistant.autotest.net;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Streaming;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.meituan.retrofit2.MultipartBody;

public interface FileRetrofitService{

    @GET()
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    @Multipart
    @POST("v1/uploadOutput/")
    Call<ResponseBody> uploadFile(@Part MultipartBody.Part file);

    @POST("v1/smartauto/result/")
    Call<ResponseBody> createRunState(@Body RequestBody unionJson);

    /**
     * digitId fills {id}, so 7 gives v1/smartauto/result/7/.
     */
    @PUT("v1/smartauto/result/{id}/")
    Call<ResponseBody> updateRunState(@Path("id") int digitId, @Body RequestBody json);

}
