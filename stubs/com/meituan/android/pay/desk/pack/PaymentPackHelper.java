package com.meituan.android.pay.desk.pack;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.Payment;

import java.util.Map;

// Stands in for the payment SDK's packer of the chosen payment into request parameters.
public final class PaymentPackHelper {
    private static final PaymentPackHelper INSTANCE = new PaymentPackHelper();

    private PaymentPackHelper() {
    }

    public static PaymentPackHelper getInstance() {
        return INSTANCE;
    }

    /** A mixed payment's second part goes under the sub pay type keys. */
    public void updatePayment(MTPayment payment, Payment child, Map<String, String> params) {
        if (child != null && params != null) {
            params.put("sub_pay_type", child.getPayType());
            params.put("sub_pay_type_unique_key", child.getPayTypeUniqueKey());
        }
    }
}
