package com.meituan.android.wallet.voucher.request;

import java.io.Serializable;

// Stands in for the wallet's charge page texts from the pay backend: the amount box's hint and
// the tip under it.
public class VoucherPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String inputTip;
    private String chargeTip;

    public String getInputTip() {
        return inputTip;
    }

    public String getChargeTip() {
        return chargeTip;
    }
}
