package com.meituan.android.paymentchannel.utils;

// Stands in for the payment channels' UnionPay (phone maker pay) helper: no phone maker pay is
// installed here, so there is no type.
public final class UpsepayUtils {
    private UpsepayUtils() {
    }

    public static String getUpsepayType() {
        return null;
    }
}
