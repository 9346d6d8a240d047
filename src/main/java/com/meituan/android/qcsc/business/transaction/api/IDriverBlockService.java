/*
 * Declares one form-encoded POST that adds a driver to the user's blacklist for a given order and
 * channel, returning an rx Observable of plain Object.
 */
package com.meituan.android.qcsc.business.transaction.api;

import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface IDriverBlockService {
    /**
     * 添加黑名单
     */
    @FormUrlEncoded
    @POST("iapp/v1/user/blacklist/add")
    Observable<Object> driverBlock(@Field("driverId") long driverId, @Field("orderId") String orderId,
                                   @Field("channel") int channel);
}
