package com.meituan.android.paycommon.lib.coupon.model;

import java.io.Serializable;

// Stands in for the payment SDK's promotion shown after a payment (the pay backend's answer).
public class Promotion implements Serializable {
    private static final long serialVersionUID = 1L;
}
