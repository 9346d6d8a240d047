package com.meituan.android.paybase.password.utils;

import com.meituan.android.paycommon.lib.config.PayConfig;

// Stands in for the payment SDK's password helpers: the extra parameters the host adds to a
// password or voice check (the pay config's).
public final class PasswordUtils {
    private PasswordUtils() {
    }

    public static String getExtraParams() {
        return PayConfig.getInstance().getExtraParams();
    }
}
