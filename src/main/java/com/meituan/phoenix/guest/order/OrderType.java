package com.meituan.phoenix.guest.order;

/**
 * How an order was placed (the order beans' type): booked in the app, or through a partner's
 * channel.
 */
public enum OrderType {
    NORMAL(1),
    CHANNEL(2);

    public final int value;

    OrderType(int value) {
        this.value = value;
    }
}
