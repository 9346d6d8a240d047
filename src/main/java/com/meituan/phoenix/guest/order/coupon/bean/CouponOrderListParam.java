/*
 * Deprecated request body for the order coupon search call in CouponService, serialized as the
 * POST body. Its fields are private, and construction sets sourceType to 1.
 */
package com.meituan.phoenix.guest.order.coupon.bean;

import com.meituan.phoenix.guest.order.submit.model.DiscountInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@Deprecated
@NoProguard
public class CouponOrderListParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int category;
    private int checkinDate;
    private int checkinGuests;
    private int checkoutDate;
    /**
     * Millisecond timestamp, hence stored as a long.
     */
    private long currentTimeMillis;
    private List<DiscountInfo> discountInfos;
    private long goodsId;
    private int goodsNum;
    /**
     * The boxed Long and Integer can hold null, unlike the primitive fields, which start at 0.
     */
    private Long orderId;
    private Integer orderMarketType;
    /**
     * Paging values: pageNow and pageSize both start at 0 unless set.
     */
    private int pageNow;
    private int pageSize;
    private long productId;
    private int sourceType;

    public CouponOrderListParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2f4e562abbf587d446cd4615f054a89", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2f4e562abbf587d446cd4615f054a89", new Class[0], Void.TYPE);
            return;
        }
        // Reached only when no patch takes the constructor; if a patch does, the early return
        // leaves sourceType at 0.
        this.sourceType = 1;
    }
}
