package com.meituan.android.wallet.voucher.request;

import java.io.Serializable;

// Stands in for a line of the wallet's charge result: what was charged, and how much.
public class VoucherResultValueItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String desc;
    private double value;

    public String getDesc() {
        return desc;
    }

    public double getValue() {
        return value;
    }
}
