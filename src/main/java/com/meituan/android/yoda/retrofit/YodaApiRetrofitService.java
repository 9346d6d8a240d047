/*
 * Retrofit endpoints for a verification flow: a form POST that fetches page data for a request
 * code, a GET whose captcha response is typed as a Bitmap, and a form POST that verifies an
 * action.
 */
package com.meituan.android.yoda.retrofit;

import android.graphics.Bitmap;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

public interface YodaApiRetrofitService {

    @POST("/v2/ext_api/page_data")
    @FormUrlEncoded
    Call<YodaResult> getPageData(@Field("requestCode") String requestCode);

    @GET("/v2/captcha")
    Call<Bitmap> captcha(@Query("request_code") String requestCode, @Query ("action") String action);

    /**
     * The action string fills the {action} path segment, and each entry of params is sent as an
     * extra form field beside request_code and id.
     */
    @POST("/v2/ext_api/{action}/verify")
    @FormUrlEncoded
    Call<YodaResult> yodaVerify(@Path("action") String action, @Field("request_code") String code, @Field("id") int id, @FieldMap Map<String, String> params);

}
