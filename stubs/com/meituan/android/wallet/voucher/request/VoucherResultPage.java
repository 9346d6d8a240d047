package com.meituan.android.wallet.voucher.request;

import java.io.Serializable;
import java.util.List;

// Stands in for the wallet's charge result from the pay backend: whether it went through (with why
// not), its title and its lines.
public class VoucherResultPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean chargeStatus;
    private String failDesc;
    private String title;
    private List<VoucherResultValueItem> valueItemList;

    public boolean isChargeStatus() {
        return chargeStatus;
    }

    public String getFailDesc() {
        return failDesc;
    }

    public String getTitle() {
        return title;
    }

    public List<VoucherResultValueItem> getValueItemList() {
        return valueItemList;
    }
}
