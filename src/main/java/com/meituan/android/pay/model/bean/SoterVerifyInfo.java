package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The outcome of the device check for fingerprint pay: whether it opened and the message to show.
 */
@JsonBean
public class SoterVerifyInfo implements Serializable {
    private boolean openFingerprintPaySuccess;
    private String pageMessage;

    public boolean isOpenFingerprintPaySuccess() {
        return this.openFingerprintPaySuccess;
    }

    public String getPageMessage() {
        return this.pageMessage;
    }
}
