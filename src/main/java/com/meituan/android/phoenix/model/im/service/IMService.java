/*
 * Declares the chat HTTP endpoints as annotated interface methods for the retrofit2 library. Three
 * batch queries post a map of id lists and return group, user and public-account info as Call
 * objects. The two counsel updates post string maps and return rx Observables.
 */
package com.meituan.android.phoenix.model.im.service;

import com.meituan.android.phoenix.model.im.bizBean.GroupInfoServerResult;
import com.meituan.android.phoenix.model.im.bizBean.PubKFInfoBean;
import com.meituan.android.phoenix.model.im.bizBean.UserInfoBean;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface IMService {

    @POST("/msg/api/v1/im/group/baseinfo/query")
    Call<GroupInfoServerResult> queryGroupInfo(@Body HashMap<String, ArrayList<Long>> hashMap, @Origin CacheOrigin requestMeta);

    @POST("/msg/api/v1/im/common/userinfo/query")
    Call<List<UserInfoBean>> queryUserInfo(@Body HashMap<String, ArrayList<Long>> hashMap, @Origin CacheOrigin requestMeta);

    @POST("user/api/v1/im/pubinfo/unifyQuery")
    Call<List<PubKFInfoBean>> queryPubKFInfo(@Body HashMap<String, ArrayList<Long>> hashMap, @Origin CacheOrigin requestMeta);

    /**
     * Unlike the queries, these two return an Observable typed only as Object, so the caller gets
     * no parsed fields from the reply.
     */
    @POST("/user/api/v1/im/counsel/update")
    Observable<Object> updateCounsel(@Body HashMap<String, String> hashMas);

    @POST("/user/api/v1/im/counsel/updateByGuest")
    Observable<Object> updateCounselPub(@Body HashMap<String, String> hashMas);

}
