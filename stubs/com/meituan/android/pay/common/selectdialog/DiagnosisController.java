package com.meituan.android.pay.common.selectdialog;

import com.meituan.android.pay.common.payment.data.PaymentData;
import java.util.List;

// Stands in for the payment SDK's DiagnosisController.
public interface DiagnosisController {
    List<PaymentData> getMtMorePaymentList();
    int getInsertIndex();
    String getLabel();
}
