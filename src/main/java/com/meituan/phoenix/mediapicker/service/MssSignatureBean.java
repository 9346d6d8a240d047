package com.meituan.phoenix.mediapicker.service;

import android.support.annotation.Keep;

/**
 * The server's signature of a storage request (product/api/v1/mss/genSignature).
 */
@Keep
public class MssSignatureBean {
    public String signature;

    public String getSignature() {
        return signature;
    }
}
