package com.meituan.android.phoenix.atom.order;

/**
 * An order's state as a side of it sees it after the stay, while reviews are open: both sides may
 * review, one side has reviewed and the other may, or both have (the order is done). The code is
 * the order's userStatus; the message is its userStatusMessage.
 */
public enum OrderUserStatus {
    COMMENT_WAITING(40, "待评价"),
    COMMENT_HOST_WAITING(41, "待房东评价"),
    COMMENT_GUEST_WAITING(42, "待房客评价"),
    ORDER_DONE(50, "已完成");

    private final int status;
    private final String message;

    OrderUserStatus(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
