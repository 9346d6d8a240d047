package com.meituan.android.pay.desk.component.data;

import com.meituan.android.pay.common.payment.data.PayDesk;

import java.io.Serializable;

// Stands in for the payment SDK's cashier data handed between the half pages: the desk it shows.
public class DeskData implements Serializable {
    private final PayDesk desk;

    public DeskData(PayDesk desk) {
        this.desk = desk;
    }

    public PayDesk getDesk() {
        return desk;
    }
}
