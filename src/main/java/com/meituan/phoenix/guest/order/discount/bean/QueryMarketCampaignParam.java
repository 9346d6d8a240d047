/*
 * Carries the request parameters for the market campaign query and is sent as the body of
 * DiscountService.getDiscountList.
 */
package com.meituan.phoenix.guest.order.discount.bean;

import com.meituan.phoenix.guest.order.submit.model.DiscountInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class QueryMarketCampaignParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Boxed types let each parameter stay null when the caller leaves it unset, instead of
     * defaulting to 0.
     */
    public Long productId;
    public Long orderId;
    public Integer goodsNum;
    public Integer checkinDate;
    public Integer checkoutDate;
    public Integer category;
    public Long goodsId;
    public List<DiscountInfo> discountInfos;
    public Integer orderMarketType;
    public Integer checkinGuests;
    /**
     * Private with no accessor in this class, so callers cannot change it.
     */
    private int sourceType;

    public QueryMarketCampaignParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81567101410c5735d7c5c1c2ebf904d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81567101410c5735d7c5c1c2ebf904d8", new Class[0], Void.TYPE);
            return;
        }
        // Set to 1 here; if the dispatch above returns early, the field keeps Java's default of 0.
        sourceType = 1;
    }
}
