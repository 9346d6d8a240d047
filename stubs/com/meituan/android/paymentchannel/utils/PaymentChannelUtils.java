package com.meituan.android.paymentchannel.utils;

import android.content.Context;
import android.content.pm.PackageManager;

// Stands in for the payment channels' availability check: the primary channel (WeChat pay) and
// the secondary one (Alipay) are available when their apps are on the phone.
public final class PaymentChannelUtils {
    private PaymentChannelUtils() {
    }

    public static boolean isPrimaryChannelAvailable(Context context) {
        return installed(context, "com.tencent.mm");
    }

    public static boolean isSecondaryChannelAvailable(Context context) {
        return installed(context, "com.eg.android.AlipayGphone");
    }

    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
