package com.sankuai.meituan.mbc.business.net;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

/**
 * common业务接口集合
 */
public interface CommonApiService {

    /**
     * 上报接口
     * @param url 完整url
     */
    @GET
    Call<Void> indexAdReport(@Url String url);

    /**
     * tpl灰度上报
     * @param queryMap 请求体
     */
    @POST("https://aop.example/api/layout/pushExposure")
    @Headers({"Content-Type:application/json"})
    Call<Void> tplGreyReport(@Body Map<String, Object> queryMap);

    /**
     * sniffer上报接口
     *
     * @param queryMap query参数
     */
    @POST("http://perf.example/token/api/prism/tagWhiteList/addSnifferCaseTypeWhiteList")
    @Headers({"appKey:YOUR_APP_KEY", "Content-Type:application/json"})
    Call<Void> reportSniffer(@QueryMap Map<String, Object> queryMap);
}
