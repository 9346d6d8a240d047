/*
 * Serializable request body for submitting an order. It carries dates, guest count, price
 * components, the discount, the insurance choice, and a per-night price list that reuses
 * PriceInfoBean.RoomPriceItemListBean.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class PhxOrderParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Price extras and ids are boxed and may be left null, while cleanMoney, userMoney,
     * checkinGuests and type always hold a number, 0 by default.
     */
    public Integer additionalChargePerGuest;
    public Integer additionalGuestMoney;
    public Integer additionalGuests;
    public String checkinDate;
    public int checkinGuests;
    public String checkoutDate;
    public int cleanMoney;
    public Integer deposit;
    public Integer discount;
    public String discountId;
    public String fingerprint;
    public Long marketProductId;
    public boolean needAccidentInsurance;
    public Long orderId;
    public Long productId;
    public String remark;
    public List<PriceInfoBean.RoomPriceItemListBean> roomPriceItemList;
    public Integer sellingMoney;
    public int type;
    public int userMoney;
    /**
     * Starts at 1, matching OrderPreviewParam.
     */
    private int sourceType = 1;
}
