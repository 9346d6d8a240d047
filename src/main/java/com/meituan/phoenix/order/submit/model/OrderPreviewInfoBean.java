/*
 * Serializable result of an order preview holding price, discount and insurance previews, the
 * available coupon count and the product record. CouponExchangeActivity passes it on as its
 * "preview_info" extra.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.phoenix.global.model.DiscountInfo;
import com.meituan.phoenix.global.model.InsurePreviewInfo;
import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderPreviewInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as true unless overwritten.
     */
    public boolean autoChooseDiscount = true;
    /**
     * Dates are ints here, unlike the String dates in OrderPreviewParam.
     */
    public int checkinDate;
    public int checkinGuests;
    public int checkoutDate;
    public int couponAvailCount;
    public DiscountInfo discountInfo;
    public InsurePreviewInfo insurePreviewInfo;
    /**
     * orderId is a boxed Long and can be null, unlike the primitive orderStatus, which defaults to
     * 0.
     */
    public Long orderId;
    private int orderStatus;
    public PriceInfoBean priceInfo;
    public ProductDetailBean productAllInfo;
    public String remark;
    public boolean riskControl;
}
