/*
 * Declares one GET request for the invite reward, returned as an RxJava Observable of
 * InviteNewInfo.
 */
package com.meituan.phoenix.guest.order.status.net;

import com.meituan.phoenix.guest.order.status.model.InviteNewInfo;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public interface InviteNewService {
    @GET("benefit/api/v1/invite/myReward")
    Observable<InviteNewInfo> getInviteNewInfo();
}
