// Stand-in for the ride module's constants (its package is in no file): the product types of a
// ride (the partner's productTypeId), fast car by default.
package com.meituan.android.qcsc.business.basebizmodule.commonconstant;

public enum ServiceType {
    FAST(1),
    TAXI(2),
    PREMIUM(3);

    private final int code;

    ServiceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return code;
    }

    public static ServiceType ofCode(int code) {
        return fromCode(code);
    }

    public static ServiceType fromCode(int code) {
        for (ServiceType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return FAST;
    }
}
