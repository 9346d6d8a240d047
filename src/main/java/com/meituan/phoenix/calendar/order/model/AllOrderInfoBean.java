/*
 * Plain serializable holder of five integer order counts with public fields read directly; each
 * count is 0 until it is set.
 */
package com.meituan.phoenix.calendar.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class AllOrderInfoBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int applyOrderCount;
    public int applySucOrderCount;
    public int checkOutOrderCount;
    public int completeOrderCount;
    public int payOrderCount;
}
