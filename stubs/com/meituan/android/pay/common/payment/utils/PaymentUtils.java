package com.meituan.android.pay.common.payment.utils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.installment.Installment;

// Stands in for the payment SDK's payment helpers.
public final class PaymentUtils {
    private PaymentUtils() {
    }

    public static String getIconUrl(MTPayment payment) {
        return payment == null || payment.getIcon() == null ? null : payment.getIcon().getEnable();
    }

    public static boolean isEnabled(int flag) {
        return flag == 1;
    }

    /** Period pay needs a usable payment with periods to pick from. */
    public static boolean isPeriodPayAvailable(MTPayment payment) {
        if (payment == null || PaymentStatusUtils.isPaymentDisabled(payment) || !isEnabled(payment.getIsSupportInstallment())) {
            return false;
        }
        Installment installment = payment.getInstallment();
        return installment != null && installment.getPeriodList() != null && !installment.getPeriodList().isEmpty();
    }
}
