/*
 * Serializable set of query values: stay dates as ints, a continue-order flag, original and
 * selling money amounts as ints, city and product ids, and a list of room price items. Every field
 * is public and primitive except the list, which starts null; the constructor sets nothing beyond
 * the PatchProxy check.
 */
package com.meituan.phoenix.guest.order.submit.model;

import com.meituan.android.phoenix.model.guest.order.PriceInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderQueryAdvantageInfoParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int checkinDate;
    public int checkoutDate;
    public boolean continueOrder;
    public int orderOriginMoney;
    public int productCityId;
    public long productId;
    public List<PriceInfoBean.RoomPriceItemListBean> roomPriceItemList;
    public int sellingMoney;

    public OrderQueryAdvantageInfoParam() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a938164c9cf9532d0b8d433c01b784af", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a938164c9cf9532d0b8d433c01b784af", new Class[0], Void.TYPE);
        }
    }
}
