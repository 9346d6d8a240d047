/*
 * Declares a POST to lpab/decision that sends a landing-page A/B request body and gives a Call for
 * the decision result.
 */
package com.sankuai.meituan.mbc.dsp.lpab.retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

/**
 * 落地页AB测试决策接口：原落地页 -> 目标落地页
 */
public interface LandingPageAbService {
    @POST("lpab/decision")
    Call<LandingPageAbResultEntity> decide(@Body LandingPageAbRequestEntity request);
}
