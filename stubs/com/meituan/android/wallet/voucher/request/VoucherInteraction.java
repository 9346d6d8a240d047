package com.meituan.android.wallet.voucher.request;

import java.io.Serializable;

// Stands in for the wallet's charge order from the pay backend: the order's numbers and the token
// the cashier pays it with.
public class VoucherInteraction implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tradeNo;
    private String orderId;
    private String outNo;
    private String payToken;

    public String getTradeNo() {
        return tradeNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOutNo() {
        return outNo;
    }

    public String getPayToken() {
        return payToken;
    }
}
