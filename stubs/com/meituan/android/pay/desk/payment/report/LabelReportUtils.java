package com.meituan.android.pay.desk.payment.report;

import com.meituan.android.paybase.widgets.label.Label;

import java.util.List;

// Stands in for the payment SDK's label reports: the text of a payment's first label, for the
// analytics params ("" when it has none).
public class LabelReportUtils {
    public static String getFlyText(List<? extends Label> labels) {
        if (labels == null || labels.isEmpty() || labels.get(0) == null || labels.get(0).getContent() == null) {
            return "";
        }
        return labels.get(0).getContent();
    }
}
