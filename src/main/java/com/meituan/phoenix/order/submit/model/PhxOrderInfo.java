/*
 * Serializable result of placing an order: the order id together with the payToken and tradeNo
 * strings.
 */
package com.meituan.phoenix.order.submit.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PhxOrderInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long orderId;
    public String payToken;
    public String tradeNo;
}
