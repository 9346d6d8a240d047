/*
 * Serializable price preview: stay dates and guests, price info, cleanMoney, discount and
 * privilege lists, a prompt string, a risk-control flag and the map of available discount counts.
 * Unlike OrderPreviewInfoBean it has no lookup helpers, so availDiscounts must be read directly
 * and may be null.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.android.phoenix.model.guest.order.PriceInfoBean;
import com.meituan.android.phoenix.model.product.detail.PrivilegeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@NoProguard
public class PricePreviewInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PrivilegeInfo> allPrivilegeInfos;
    public boolean autoChooseDiscount;
    public Map<Integer, Integer> availDiscounts;
    public int checkinDate;
    public int checkinGuests;
    public int checkoutDate;
    private int cleanMoney;
    @Deprecated
    public int couponAvailCount;
    /**
     * Public here, whereas OrderPreviewParam keeps its currentTimeMillis private behind a setter.
     */
    public long currentTimeMillis;
    public List<DiscountInfo> discountInfos;
    @Deprecated
    public int hostPromotionAvailCount;
    private Long orderId;
    public PriceInfoBean priceInfo;
    public List<DiscountInfo> privileges;
    public String prompt;
    public boolean riskControl;

    public PricePreviewInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "029adead6144fabb097c150526b04b96", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "029adead6144fabb097c150526b04b96", new Class[0], Void.TYPE);
        } else {
            // autoChooseDiscount starts true except when a patch handles construction, which
            // leaves it false.
            this.autoChooseDiscount = true;
        }
    }
}
