/*
 * Declares the single HTTP call that fetches market campaign discounts: a POST to the campaign
 * query path whose body is a QueryMarketCampaignParam, answered as an Observable of
 * DiscountListBean.
 */
package com.meituan.phoenix.guest.order.discount;

import com.meituan.phoenix.guest.order.discount.bean.DiscountListBean;
import com.meituan.phoenix.guest.order.discount.bean.QueryMarketCampaignParam;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface DiscountService {

    @POST("/corder/api/v1/search/queryMarketCampaign")
    Observable<DiscountListBean> getDiscountList(@Body QueryMarketCampaignParam bean);
}
