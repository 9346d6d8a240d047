package com.meituan.android.pay.desk.payment.discount;

import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.paybase.utils.AmountUtils;

import java.math.BigDecimal;
import java.util.List;

// Stands in for the payment SDK's discount sum.
public final class DiscountHelper {
    private DiscountHelper() {
    }

    /** Sum of the checked discount labels' discounts, as an amount text ("5.5" for 2 + 3.5). */
    public static String calculateTotalDiscount(List<PayLabel> labels) {
        BigDecimal total = BigDecimal.ZERO;
        for (PayLabel label : LabelUtils.filterLabels(labels)) {
            boolean checked = label.getLabelSwitch() == null || DiscountUtils.isChecked(label.getLabelSwitch().getCheck());
            if (checked && LabelUtils.isLabelType(label, "discount") && label.getDiscount() != null) {
                total = total.add(label.getDiscount());
            }
        }
        return AmountUtils.toAmount(total).toPlainString();
    }
}
