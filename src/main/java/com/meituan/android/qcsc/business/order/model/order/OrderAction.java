package com.meituan.android.qcsc.business.order.model.order;

/**
 * Where an order's course stands, by the server's code: unknown, searching, a driver confirmed and
 * coming, arrived, driving, finished, cancelled.
 */
public enum OrderAction {
    UNKNOWN(-1),
    SEARCH(0),
    CONFIRM(1),
    ARRIVE(2),
    DRIVING(3),
    FINISH(4),
    CANCEL(5);

    private final int code;

    OrderAction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The action of a code; UNKNOWN for a code that none has. */
    public static OrderAction fromCode(int code) {
        for (OrderAction action : values()) {
            if (action.code == code) {
                return action;
            }
        }
        return UNKNOWN;
    }

    /** The action of an order status code (the same codes). */
    public static OrderAction fromStatus(int status) {
        return fromCode(status);
    }
}
