package com.meituan.android.mss.net;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * The storage service: an object is put at its URL (host/bucket/object).
 */
public interface IMssService {
    @PUT
    Call<Void> putObject(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);
}
