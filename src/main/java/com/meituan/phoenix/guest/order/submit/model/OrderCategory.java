package com.meituan.phoenix.guest.order.submit.model;

/**
 * The kind of an order (the order and pay-status beans' category): the app's own listings
 * (starting at 1, as the order detail bean's default), distributed hotel goods, and goods of an
 * external distributor.
 */
public enum OrderCategory {
    PHOENIX(1),
    DIST(2),
    EXTDIST(3);

    public final int value;

    OrderCategory(int value) {
        this.value = value;
    }
}
