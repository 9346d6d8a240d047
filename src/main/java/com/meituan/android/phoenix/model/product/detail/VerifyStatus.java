package com.meituan.android.phoenix.model.product.detail;

/**
 * The host's verification state as the product carries it: 0 not verified, 1 verified.
 */
public enum VerifyStatus {
    UNVERIFIED(0),
    VERIFIED(1),
    UNKNOWN(-1);

    public final int code;

    VerifyStatus(int code) {
        this.code = code;
    }

    public static VerifyStatus fromCode(int code) {
        for (VerifyStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return UNKNOWN;
    }
}
