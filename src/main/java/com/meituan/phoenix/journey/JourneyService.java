/*
 * Declares one POST endpoint that sends string search parameters as the body and emits the
 * response as a JourneyListBean.
 */
package com.meituan.phoenix.journey;

import com.meituan.phoenix.journey.model.JourneyListBean;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;

/**
 * 行程列表的请求接口
 *
 */
public interface JourneyService {
    @POST("/corder/api/v1/search/list")
    rx.Observable<JourneyListBean> getJourneyListBean(@Body HashMap<String, String> params);
}
