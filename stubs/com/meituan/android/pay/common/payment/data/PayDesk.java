package com.meituan.android.pay.common.payment.data;

import java.io.Serializable;

// Stands in for the payment SDK's cashier desk data.
public interface PayDesk extends Serializable {
}
