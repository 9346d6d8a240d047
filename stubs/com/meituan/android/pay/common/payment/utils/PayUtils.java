package com.meituan.android.pay.common.payment.utils;

import com.meituan.android.pay.common.payment.bean.MTPayment;

import java.math.BigDecimal;
import java.util.HashMap;

// Stands in for the payment SDK's cashier parameter store: the values that one payment carries
// from page to page, kept in memory.
public final class PayUtils {
    private static final HashMap<String, String> PARAMS = new HashMap<>();

    /** Where the cashier was opened from. */
    public static String nbSource;

    private PayUtils() {
    }

    public static String getParam(String key) {
        return PARAMS.get(key);
    }

    public static void putParam(String key, String value) {
        PARAMS.put(key, value);
    }

    public static void save(String key, String value) {
        putParam(key, value);
    }

    public static String getCashierParam(String key) {
        return getParam(key);
    }

    public static HashMap<String, String> getParams() {
        return new HashMap<>(PARAMS);
    }

    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("nb_source", nbSource);
        return params;
    }

    public static void clear() {
        PARAMS.clear();
    }

    public static String getIconUrl(MTPayment payment) {
        return PaymentUtils.getIconUrl(payment);
    }

    public static boolean supportInstallment(MTPayment payment) {
        return PaymentUtils.isPeriodPayAvailable(payment);
    }

    /** Installments are priced on the amount paid, so a changed discount asks for new ones. */
    public static boolean needRefreshInstallment(MTPayment payment, BigDecimal lastAmount, BigDecimal amount) {
        if (!supportInstallment(payment)) {
            return false;
        }
        if (lastAmount == null || amount == null) {
            return lastAmount != amount;
        }
        return lastAmount.compareTo(amount) != 0;
    }
}
