package com.meituan.android.pay.common.selectdialog;

import com.meituan.android.pay.common.payment.data.PaymentData;
import java.util.List;

// Stands in for the payment SDK's PaymentListPage.
public interface PaymentListPage extends java.io.Serializable {
    List<PaymentData> getMtPaymentList();
}
