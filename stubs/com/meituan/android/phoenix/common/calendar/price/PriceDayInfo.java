// Stand-in for the price calendar's choice (its package holds no file of the first commit): the
// stay's dates and what its nights cost.
package com.meituan.android.phoenix.common.calendar.price;

public class PriceDayInfo {
    private final String checkin;
    private final String checkout;
    private final int orderMoney;

    public PriceDayInfo(String checkin, String checkout, int orderMoney) {
        this.checkin = checkin;
        this.checkout = checkout;
        this.orderMoney = orderMoney;
    }

    public String getCheckin() {
        return checkin;
    }

    public String getCheckout() {
        return checkout;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    /** No promotion is known here, so there is no price before one. */
    public Integer getOriginMoney() {
        return null;
    }
}
