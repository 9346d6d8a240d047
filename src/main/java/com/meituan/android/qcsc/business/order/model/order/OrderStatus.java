package com.meituan.android.qcsc.business.order.model.order;

/**
 * An order's status codes, in the order of its course: a status at or past WAIT_PAY has a bill.
 */
public enum OrderStatus {
    SEARCHING(10),
    WAIT_DRIVER(20),
    DRIVING(30),
    WAIT_PAY(40),
    PAID(50),
    CANCELLED(60);

    private final int code;

    OrderStatus(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }

    public int getCode() {
        return code;
    }

    /** The status of a code, or null for a code that none has. */
    public static OrderStatus of(int code) {
        for (OrderStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
