/*
 * Retrofit-style declarations of user endpoints, each returning an RxJava Observable. They cover
 * self and guest profile lookups, host bdinfo, two csc access calls, a business cooperation URL
 * and the dynamic mine settings item list.
 */
package com.meituan.android.phoenix.common.user.service;

import com.meituan.android.phoenix.common.user.bean.BDInfoBean;
import com.meituan.android.phoenix.common.user.bean.PhxUserCenterListItemBean;
import com.meituan.android.phoenix.model.product.detail.CscCenteraBean;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface CommonUserService {
    /**
     * Both csc calls post a free-form map body and parse the reply as CscCenteraBean; they differ
     * only in path.
     */
    @POST("/corder/api/v1/csc/accessIn")
    Observable<CscCenteraBean> cscAccessIn(@Body HashMap<String, Object> carema);

    @GET("/user/api/v1/host/bdinfo")
    Observable<BDInfoBean> getBDinfo();

    /**
     * The reply body is read as a plain String.
     */
    @GET("/homepage/api/v1/meta/get/7b166810")
    Observable<String> getBusinessCooperationUrl();

    @POST("/ad/api/v1/mineSettings")
    Observable<List<PhxUserCenterListItemBean>> getDynamicConfigDataList(@Body HashMap<String, String> hashMap);

    @GET("/user/api/v1/guest/self")
    Observable<BaseUserInfo> getGuestUserInfo();

    @GET("/user/api/v1/user/info/self")
    Observable<BaseUserInfo> getSelfUserInfo();

    @POST("/corder/api/v1/search/cscCenteraAccessIn")
    Observable<CscCenteraBean> queryCscCenteraAccessIn(@Body HashMap<String, Object> carema);
}
