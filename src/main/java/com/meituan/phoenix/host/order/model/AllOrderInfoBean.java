/*
 * Serializable holder of five order counts as public int fields; only the apply and check-out
 * counts have getters, and the rest are read directly.
 */
package com.meituan.phoenix.host.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class AllOrderInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int applyOrderCount;

    public int payOrderCount;

    public int applySucOrderCount;

    public int checkOutOrderCount;

    public int completeOrderCount;

    public int getApplyOrderCount() {
        return applyOrderCount;
    }

    public int getCheckOutOrderCount() {
        return checkOutOrderCount;
    }
}
