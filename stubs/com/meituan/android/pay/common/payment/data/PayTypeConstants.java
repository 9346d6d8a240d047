package com.meituan.android.pay.common.payment.data;

import java.util.Arrays;
import java.util.List;

// Stands in for the payment SDK's pay type groups.
public final class PayTypeConstants {
    /** Types whose discount line is shown but can't be opened. */
    public static final List<String> NON_CLICKABLE_DISCOUNT_PAY_TYPES = Arrays.asList(PayTypes.COMBINE_PAY);

    /** Types drawn without an icon. */
    public static final List<String> PAY_TYPES_WITHOUT_ICON = Arrays.asList(PayTypes.COMBINE_PAY);

    /** Types that the payment list marks with a status icon. */
    public static final List<String> SUPPORTED_PAY_TYPES = Arrays.asList(PayTypes.BANK_CARD, PayTypes.BALANCE_PAY,
            PayTypes.CREDIT_PAY, PayTypes.NEW_CARD, PayTypes.CARD_PAY);

    private PayTypeConstants() {
    }
}
