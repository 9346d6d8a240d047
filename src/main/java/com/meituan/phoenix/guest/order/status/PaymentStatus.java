package com.meituan.phoenix.guest.order.status;

/**
 * An order's payment status (the pay-status bean's paymentStatus): not paid yet, paying, paid,
 * failed.
 */
public enum PaymentStatus {
    UNPAID(0),
    PAYING(1),
    PAY_SUC(2),
    PAY_FAIL(3);

    public final int value;

    PaymentStatus(int value) {
        this.value = value;
    }
}
