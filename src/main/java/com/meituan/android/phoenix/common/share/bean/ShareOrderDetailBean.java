/*
 * Serializable data holder describing an order to share: its share token, its order, product and
 * user ids, stay dates, image, title and address.
 */
package com.meituan.android.phoenix.common.share.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class ShareOrderDetailBean implements Serializable {
    public String shareToken;
    public long orderId;
    public long productId;
    public String checkinDate;
    public String checkoutDate;
    public String productImageUrl;
    public String title;
    public String addressInfo;
    public long userId;
    public static ChangeQuickRedirect changeQuickRedirect;
}
