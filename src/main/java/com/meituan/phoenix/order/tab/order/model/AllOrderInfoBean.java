/*
 * Serializable holder of order counts per category, filled from the all-order-count query;
 * @NoProguard keeps the field names unchanged, and any count left unset stays 0.
 */
package com.meituan.phoenix.order.tab.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 所有订单信息
 */
@NoProguard
public class AllOrderInfoBean implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int checkOutOrderCount;
    public int completeOrderCount;
    public int applyOrderCount;
    public int applySucOrderCount;
    public int payOrderCount;
    public AllOrderInfoBean() {
    }
}
