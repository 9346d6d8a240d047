package com.meituan.android.pay.utils;

import com.meituan.android.pay.common.payment.bean.MTPayment;
import com.meituan.android.pay.common.payment.utils.PayUtils;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;

/**
 * Settings of the cashier's web half pages, and the payment the user chose.
 */
public final class PayConfigUtils {
    /** Web pages opened from the cashier show without their own title bar. */
    public static final String HALF_PAGE_CONFIG = "{\"hide_title\":true}";

    private PayConfigUtils() {
    }

    public static String getHalfPageConfig() {
        return HALF_PAGE_CONFIG;
    }

    public static String getWebConfig() {
        return HALF_PAGE_CONFIG;
    }

    /** The chosen payment goes with the next requests of this payment. */
    public static void saveSelectedPayment(PreCashDesk desk, MTPayment payment) {
        if (payment != null) {
            PayUtils.putParam("pay_type", payment.getPayType());
            PayUtils.putParam("pay_type_unique_key", payment.getPayTypeUniqueKey());
        }
    }
}
