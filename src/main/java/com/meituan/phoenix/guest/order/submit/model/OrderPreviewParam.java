/*
 * Serializable request values for an order preview: stay dates as strings, guest count, goods and
 * product ids, previously chosen discounts and privileges, and a fingerprint. currentTimeMillis is
 * private and can be written only through setCurrentTimeMillis, which runs the PatchProxy check
 * before storing the value.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderPreviewParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean autoChooseDiscount;
    public int category;
    public String checkinDate;
    /**
     * Boxed, so it can be left null as well as holding a count.
     */
    public Integer checkinGuests;
    public String checkoutDate;
    private long currentTimeMillis;
    @Deprecated
    private String discountId;
    public List<DiscountInfo> discountInfos;
    public String fingerprint;
    public long goodsId;
    public int goodsNum;
    private Long marketProductId;
    public boolean newPriceDetailFormat;
    public Long orderId;
    public Long preOrderId;
    public List<DiscountInfo> privileges;
    public Long productId;
    private String remark;
    private int sourceType;

    public OrderPreviewParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a46c5a19c3cfb61f079552cc5cd89bb5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a46c5a19c3cfb61f079552cc5cd89bb5", new Class[0], Void.TYPE);
            return;
        }
        // These defaults apply only on the unpatched path; a patched constructor returns early and
        // leaves sourceType and category at 0 and autoChooseDiscount false.
        this.sourceType = 1;
        this.autoChooseDiscount = true;
        this.category = 1;
    }

    public final void setCurrentTimeMillis(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "8bf11caa770406e49f719c8978e0c140", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "8bf11caa770406e49f719c8978e0c140", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            // Stored as given, with no range check; a value of 0 is kept as is.
            this.currentTimeMillis = j;
        }
    }
}
