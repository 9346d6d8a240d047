package com.meituan.android.pay.common.payment.data;

import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.promotion.bean.CombineLabel;
import com.meituan.android.pay.common.promotion.bean.Icon;
import java.util.List;

// Stands in for the payment SDK's PaymentData.
public interface PaymentData extends PaymentStatusInfo, java.io.Serializable {
    String getBankTypeId();
    Payment.CardInfo getCardInfo();
    String getExceedDesc();
    Icon getIcon();
    List<? extends CombineLabel> getLabels();
    String getName();
    String getPayType();
    String getPayTypeUniqueKey();
    String getStatusInfo();
}
