/*
 * Retrofit declaration of four generic API calls whose responses are parsed into a Gson
 * JsonElement. Each call takes its full URL through @Url, plus header and query-string maps. They
 * differ only in the body: none for GET, the whole map as the body for JSON POST, form fields, or
 * multipart parts.
 */
package com.meituan.doraemon.api.net.retrofit;

import com.google.gson.JsonElement;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface MCApiRetrofitService {

    @GET
    Call<JsonElement> getRequest(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, Object> parameters);

    @POST
    Call<JsonElement> postJsonRequest(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, Object> parameters, @Body Map<String, Object> body);

    @FormUrlEncoded
    @POST
    Call<JsonElement> postFormRequest(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, Object> parameters, @FieldMap Map<String, Object> form);

    /**
     * The list is sent as-is, so callers build each MultipartBody.Part, including its name and
     * content type.
     */
    @Multipart
    @POST
    Call<JsonElement> postMultiPartRequest(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, Object> parameters, @Part List<MultipartBody.Part> partMap);

}
