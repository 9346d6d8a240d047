package com.meituan.android.pay.desk.payment.discount;

import android.text.TextUtils;

import com.meituan.android.pay.common.promotion.bean.PayLabel;

import java.util.ArrayList;
import java.util.List;

// Stands in for the payment SDK's label helpers.
public final class LabelUtils {
    private LabelUtils() {
    }

    /** The label's item type or label type is type. */
    public static boolean isLabelType(PayLabel label, String type) {
        return label != null && (TextUtils.equals(type, label.getItemType()) || TextUtils.equals(type, label.getLabelType()));
    }

    /** The labels without nulls, in order. */
    public static List<PayLabel> filterLabels(List<? extends PayLabel> labels) {
        List<PayLabel> result = new ArrayList<>();
        if (labels != null) {
            for (PayLabel label : labels) {
                if (label != null) {
                    result.add(label);
                }
            }
        }
        return result;
    }
}
