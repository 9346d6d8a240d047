/*
 * Declares enterprise-account endpoints: a rule match that posts a caller-built map as a JSON
 * body, and two GET queries, one for a bind pre-check and one for popup tips by enterprise id and
 * display area.
 */
package com.meituan.android.qcsc.business.order.api;

import com.meituan.android.qcsc.business.order.model.trip.enterprise.BindInfo;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.EnterpriseRuleInfo;
import com.meituan.android.qcsc.business.order.model.trip.enterprise.PopupConf;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

import rx.Observable;

public interface IEnterpriseService {

    @Headers("Content-Type: application/json")
    @POST("iapp/v2/enterprise/matchRule")
    Observable<EnterpriseRuleInfo> matchRule(@Body Map<String,Object> body);

    @GET("iapp/v1/enterprise/preCheck")
    Observable<BindInfo> preCheck();

    @GET("iapp/v1/enterprise/tips")
    Observable<PopupConf> popupConf(@Query("entId") int entId, @Query("showArea") int showArea);
}
