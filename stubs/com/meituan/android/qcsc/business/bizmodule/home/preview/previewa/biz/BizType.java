// Stand-in for the ride module's business lines by the number the ride server gives an order. Only
// the fast ride is in this tree; another number is not known here.
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewa.biz;

public enum BizType {
    BIZ_TYPE_FAST(0);

    public final int type;

    BizType(int type) {
        this.type = type;
    }

    public static BizType fromType(int type) {
        for (BizType bizType : values()) {
            if (bizType.type == type) {
                return bizType;
            }
        }
        throw new NumberFormatException("unknown biz type " + type);
    }
}
