/*
 * Serializable values for submitting an order: stay dates and guests, contact fields, a guest
 * list, discounts and privileges, room price items and money amounts such as cleanMoney, deposit
 * and sellingMoney. Many amounts and ids are boxed Integer or Long so they can be left null, while
 * primitives such as cleanMoney and userMoney default to 0. Some fields, including bookPhone,
 * partnerId and discount, are private with no accessors in this class.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.android.phoenix.model.guest.order.PriceInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class PhxOrderParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Integer additionalChargePerGuest;
    public Integer additionalGuestMoney;
    public Integer additionalGuests;
    public boolean needAccidentInsurance;
    public String bookEmail;
    public String bookWeixin;
    public int category;
    public String checkinDate;
    public int checkinGuests;
    public String checkinPerson;
    public String checkoutDate;
    public Long chickId;
    public int cleanMoney;
    public Integer deposit;
    public List<DiscountInfo> discountInfos;
    public String fingerprint;
    public long goodsId;
    public int goodsNum;
    private Long marketProductId;
    /**
     * Reduced traveller records holding only user id, type and verification status, without the
     * name that TravelerInfo adds.
     */
    public List<SimplifyTravelerInfo> orderGuestBaseList;
    public Long orderId;
    public Long preOrderId;
    public List<DiscountInfo> privileges;
    public Long productId;
    public String remark;
    public List<PriceInfoBean.RoomPriceItemListBean> roomPriceItemList;
    public Integer sellingMoney;
    public int type;
    public int userMoney;
    private Integer discount;
    @Deprecated
    private String discountId;
    private Long partnerId;
    private String bookPhone;
    private int sourceType;

    public PhxOrderParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b2824eafefea9f9091dd3953151e1e53", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b2824eafefea9f9091dd3953151e1e53", new Class[0], Void.TYPE);
        } else {
            // sourceType becomes 1 only on the unpatched path; a patched constructor leaves it 0.
            this.sourceType = 1;
        }
    }
}
