package com.meituan.android.pay.model.bean;

import java.io.Serializable;

/**
 * What the fingerprint verify page signs: the pay backend's challenge.
 */
public class OpenSoterFingerprintData implements Serializable {
    private final String challenge;

    public OpenSoterFingerprintData(String challenge) {
        this.challenge = challenge;
    }
}
