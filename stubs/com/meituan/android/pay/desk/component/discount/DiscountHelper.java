package com.meituan.android.pay.desk.component.discount;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.pay.common.promotion.bean.PayLabel;

import java.util.ArrayList;

// Stands in for the payment SDK's discount detail builder.
public final class DiscountHelper {
    private DiscountHelper() {
    }

    /** The payment's labels for the discount detail page; the desk is not read. */
    public static ArrayList<PayLabel> buildDiscountInfo(PayDesk desk, MTPayment payment) {
        return new ArrayList<>(DiscountUtils.getPayLabels(desk, payment));
    }
}
