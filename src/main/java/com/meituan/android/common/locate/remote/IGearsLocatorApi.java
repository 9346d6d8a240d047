package com.meituan.android.common.locate.remote;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The location server's network location API: the device's cells and Wi-Fi (the request, encoded
 * by GearsLocator) for a fix, under the device's locate id.
 */
public interface IGearsLocatorApi {

    @POST("locate/v2/sdk/loc")
    Call<ResponseBody> locate(@Query("ci") String clientId, @Body RequestBody request);
}
