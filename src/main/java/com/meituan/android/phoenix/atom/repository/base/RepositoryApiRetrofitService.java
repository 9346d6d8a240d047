package com.meituan.android.phoenix.atom.repository.base;

import com.google.gson.JsonElement;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * The generic service behind DefaultRepository: the request key is the path, resolved against the
 * Retrofit's base url, and the body comes back as JSON for the repository to parse.
 */
public interface RepositoryApiRetrofitService {
    @GET
    Call<JsonElement> getRequest(@Url String url, @QueryMap Map<String, Object> params);

    @POST
    Call<JsonElement> postJsonRequest(@Url String url, @Body Map<String, Object> params);
}
