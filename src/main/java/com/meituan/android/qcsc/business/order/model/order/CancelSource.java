package com.meituan.android.qcsc.business.order.model.order;

/**
 * Who or what cancelled an order, by the server's code.
 */
public enum CancelSource {
    USER_CANCEL(1),
    DRIVER_CANCEL(2),
    TIME_OUT_CANCEL(3),
    CUSTOM_SERVICE_CANCEL(4);

    public final int code;

    CancelSource(int code) {
        this.code = code;
    }

    /** The source of a code, or null for a code that none has. */
    public static CancelSource of(int code) {
        for (CancelSource source : values()) {
            if (source.code == code) {
                return source;
            }
        }
        return null;
    }
}
