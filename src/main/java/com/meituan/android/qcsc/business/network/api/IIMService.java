/*
 * Declares the chat endpoints for an order: adding, deleting and listing saved phrases, a
 * heartbeat, a pre-check and system messages. Only addCommonWord is a form-encoded POST; the rest
 * are GETs with at most one query value.
 */
package com.meituan.android.qcsc.business.network.api;

import com.meituan.android.qcsc.business.im.common.ImPreCheckModel;
import com.meituan.android.qcsc.business.im.common.model.CommonWordEntity;
import com.meituan.android.qcsc.business.model.im.ImSystemMsgModel;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * Phrases are deleted by the integer phraseId but listed per orderId string, so the list call
 * needs an order while the delete call does not.
 */
public interface IIMService {

    /*********IM************/
    // 添加常用语
    @FormUrlEncoded
    @POST("iapp/v1/im/addPhrase")
    Observable<CommonWordEntity> addCommonWord(@Field("content") String commonWord);

    // 删除常用语
    @GET("iapp/v1/im/deletePhrase")
    Observable<Object> delCommonWord(@Query("phraseId") int id);

    // 获取常用语
    @GET("iapp/v1/im/queryAll/phrase")
    Observable<Object> getCommonWords(@Query("orderId") String orderId);

    // 发送IM心跳
    @GET("iapp/v1/im/heartbeat")
    Observable<Object> setImHeartBeat();

    // IM状态检测
    @GET("iapp/v1/im/preCheck")
    Observable<ImPreCheckModel> preCheck(@Query("orderId") String orderId);

    // IM系统消息
    @GET("iapp/v1/im/sysMsg")
    Observable<ImSystemMsgModel> getImSystemMsg(@Query("orderId") String orderId);
    /*****IM接口******/
}
