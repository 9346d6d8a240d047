/*
 * Serializable request parameters for an order preview: nullable boxed ids and guest count, String
 * dates, the discount id, and an autoChooseDiscount flag that defaults to true.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class OrderPreviewParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean autoChooseDiscount = true;
    public String checkinDate;
    public Integer checkinGuests;
    public String checkoutDate;
    public long currentTimeMillis;
    public String discountId;
    public String fingerprint;
    public Long marketProductId;
    public Long orderId;
    public Long productId;
    private String remark;
    /**
     * Starts at 1, the same as in PhxOrderParam.
     */
    private int sourceType = 1;
}
