/*
 * Fetches a host's full profile by putting the string argument into the userId path segment, and
 * emits the result as an rx Observable of HostInfoBean.
 */
package com.meituan.phoenix.product.detail.service;

import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface HostInfoService {
    @GET("/user/api/v1/chost/fullinfo/{userId}")
    Observable<HostInfoBean> getHostInfo(@Path("userId") String str);
}
