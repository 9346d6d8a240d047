package com.meituan.android.pay.desk.component.discount;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.data.PayDesk;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.desk.payment.discount.LabelUtils;

import java.util.List;

// Stands in for the payment SDK's cashier discount helpers.
public final class DiscountUtils {
    private DiscountUtils() {
    }

    /** The payment's labels without nulls; the desk is not read. */
    public static List<PayLabel> getPayLabels(PayDesk desk, MTPayment payment) {
        return LabelUtils.filterLabels(payment == null ? null : payment.getLabels());
    }
}
