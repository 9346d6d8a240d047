/*
 * Serializable container of three separate OrderListItemInfo lists, for check-in, check-out and
 * stay orders; any of the lists is null until it is set.
 */
package com.meituan.phoenix.calendar.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderListInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<OrderListItemInfo> checkinOrderList;
    public List<OrderListItemInfo> checkoutOrderList;
    public List<OrderListItemInfo> stayOrderList;
}
