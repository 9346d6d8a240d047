package com.meituan.phoenix.guest.main.popup;

import com.meituan.phoenix.main.popup.CommonOpPopupDialogInfo;
import com.meituan.phoenix.guest.order.coupon.bean.CouponListItemBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.List;

/**
 * Retrofit endpoints for the main-page popups, each returning an rx.Observable of the parsed response.
 */
public interface MainDialogService {
    @POST("/coupon/api/v1/coupon/windfallCoupon")
    rx.Observable<List<CouponListItemBean>> getAmazingCouponList();

    @GET("/user/api/v1/gs/invite/info")
    rx.Observable<InviteInfo> getInviteInfo();

    @GET("/homepage/api/v1/op/popup")
    rx.Observable<CommonOpPopupDialogInfo> getMainPopupDialogInfo();
}
