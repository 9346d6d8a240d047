package com.meituan.android.qcsc.business.order.model.order;

/**
 * What became of a cancelled order's reassignment to another driver, by the server's code.
 */
public enum CancelDetail {
    REASSIGN_NONE(0),
    REASSIGN_SUCCESS(1),
    REASSIGN_ERROR(2);

    public final int code;

    CancelDetail(int code) {
        this.code = code;
    }
}
