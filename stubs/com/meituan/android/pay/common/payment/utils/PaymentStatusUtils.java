package com.meituan.android.pay.common.payment.utils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.bean.MtPaymentListPage;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.data.PayTypes;
import com.meituan.android.pay.common.payment.data.PaymentData;

import android.text.TextUtils;

// Stands in for the payment SDK's payment status rules: 0 is usable, 1 is disabled, 2 is over
// the amount limit.
public final class PaymentStatusUtils {
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DISABLED = 1;
    public static final int STATUS_OVER_AMOUNT = 2;

    private PaymentStatusUtils() {
    }

    public static boolean isDisabled(int status) {
        return status == STATUS_DISABLED;
    }

    public static boolean isDisabledStatus(int status) {
        return status != STATUS_NORMAL;
    }

    public static boolean isPaymentDisabled(PaymentData payment) {
        return payment == null || isDisabledStatus(payment.getStatus());
    }

    public static boolean isAddCardPayment(PaymentData payment) {
        return payment != null && TextUtils.equals(PayTypes.NEW_CARD, payment.getPayType());
    }

    public static boolean isCombinePayment(MTPayment payment) {
        return payment != null && PayTypeUtils.isCombinationPayType(payment.getPayType());
    }

    public static boolean isEmptyListPage(MtPaymentListPage page) {
        return page == null || page.getOriginPayments() == null || page.getOriginPayments().isEmpty();
    }

    /** The selected usable payment of a mixed payment's list, or null. */
    public static Payment getSelectedChildPayment(MTPayment payment) {
        if (payment == null || isEmptyListPage(payment.getMtPaymentListPage())) {
            return null;
        }
        for (Payment child : payment.getMtPaymentListPage().getOriginPayments()) {
            if (child != null && child.isSelected() && !isPaymentDisabled(child)) {
                return child;
            }
        }
        return null;
    }
}
