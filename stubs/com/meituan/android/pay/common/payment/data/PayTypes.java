package com.meituan.android.pay.common.payment.data;

import java.util.Arrays;
import java.util.List;

// Stands in for the payment SDK's pay type names.
public final class PayTypes {
    public static final String CARD_PAY = "cardpay";
    public static final String BALANCE_PAY = "balancepay";
    public static final String BANK_CARD = "quickbank";
    public static final String CREDIT_PAY = "creditpay";
    public static final String COMBINE_PAY = "combinepay";
    public static final String NEW_CARD = "newcardpay";

    /** Types that go to prepay as soon as they are picked. */
    public static final List<String> DIRECT_PREPAY_TYPES = Arrays.asList(BALANCE_PAY, BANK_CARD, CREDIT_PAY);

    private PayTypes() {
    }
}
