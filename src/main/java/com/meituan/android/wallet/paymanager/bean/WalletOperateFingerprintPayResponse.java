package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The outcome of turning fingerprint pay on or off: success, its message and the device check's challenge.
 */
@JsonBean
public class WalletOperateFingerprintPayResponse implements Serializable {
    private boolean success;
    private String message;
    private String challenge;

    public boolean isSuccess() {
        return this.success;
    }

    public String getMessage() {
        return this.message;
    }

    public String getChallenge() {
        return this.challenge;
    }
}
