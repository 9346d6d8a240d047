/*
 * Reads the discount labels of a payment option, after LabelUtils.filterLabels, either to tell
 * whether any exists or to total their amounts. Both methods first offer the call to PatchProxy
 * through the shared changeQuickRedirect field and run their own body only when it declines.
 */
package com.meituan.android.pay.utils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.desk.payment.discount.LabelUtils;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.DecimalUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.math.BigDecimal;
import java.util.List;

public class DiscountUtils {
    /**
     * Shared by every method here; when PatchProxy.isSupport accepts a call id, the dispatched
     * result replaces that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean hasDiscount(MTPayment mtPayment) {
        Object[] args = {mtPayment};
        ChangeQuickRedirect redirect = DiscountUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 481388)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 481388)).booleanValue();
        }
        List<PayLabel> labels = LabelUtils.filterLabels(mtPayment.getLabels());
        // An empty filtered list short-circuits to false.
        if (CollectionUtils.isEmpty(labels)) {
            return false;
        }
        for (PayLabel payLabel : labels) {
            // Returns on the first label of type "discount"; labels of other types are skipped.
            if (LabelUtils.isLabelType(payLabel, "discount")) {
                return true;
            }
        }
        return false;
    }

    public static BigDecimal getDiscountAmount(MTPayment mtPayment) {
        Object[] args = {mtPayment};
        ChangeQuickRedirect redirect = DiscountUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14253174)) {
            return (BigDecimal) PatchProxy.accessDispatch(args, null, redirect, 14253174);
        }
        List<PayLabel> labels = LabelUtils.filterLabels(mtPayment.getLabels());
        BigDecimal zero = new BigDecimal(0);
        // With no labels the result is a zero of scale 0, built fresh on each call.
        if (CollectionUtils.isEmpty(labels)) {
            return zero;
        }
        BigDecimal total = zero;
        for (PayLabel payLabel : labels) {
            // Only "discount" labels go into the total, so a list holding none of them still
            // yields zero.
            if (LabelUtils.isLabelType(payLabel, "discount")) {
                total = DecimalUtils.add(total, payLabel.getDiscount());
            }
        }
        return total;
    }
}
