/*
 * Response of the today and tomorrow order queries, splitting order rows into check-in, stay and
 * check-out lists; any list that is not filled stays null.
 */
package com.meituan.phoenix.order.tab.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class OrderListInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public List<OrderListItemInfo> checkinOrderList;
    public List<OrderListItemInfo> stayOrderList;
    public List<OrderListItemInfo> checkoutOrderList;

    public OrderListInfo() {
    }
}
