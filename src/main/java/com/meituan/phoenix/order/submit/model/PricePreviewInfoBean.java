/*
 * Serializable result of a price-only preview: prices, discount, coupon count and a risk-control
 * flag, with int dates and a millisecond timestamp. Unlike OrderPreviewInfoBean, it has no product
 * or insurance data.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.phoenix.global.model.DiscountInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PricePreviewInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean autoChooseDiscount = true;
    public int checkinDate;
    public int checkinGuests;
    public int checkoutDate;
    private int cleanMoney;
    public int couponAvailCount;
    public long currentTimeMillis;
    public DiscountInfo discountInfo;
    private Long orderId;
    public PriceInfoBean priceInfo;
    public boolean riskControl;
}
