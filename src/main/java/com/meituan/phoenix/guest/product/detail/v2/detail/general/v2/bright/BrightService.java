/*
 * Declares one Retrofit GET that places the product id in the URL path and emits the parsed
 * BrightBean through an RxJava Observable.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.bright;

import com.meituan.android.phoenix.model.product.detail.BrightBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

public interface BrightService {

    /**
     * 亮点详情接口
     *
     * @param productId 房源 id
     * @return 返回亮点信息
     */
    @GET("/cprod/api/v1/product/bright/{productId}")
    rx.Observable<BrightBean> getBrightBean(@Path("productId") long productId);

}
