package com.meituan.android.paybase.fingerprint.util;

import android.content.Context;

// Stands in for the payment SDK's fingerprint sensor check. Biometric pay is not rebuilt: no
// fingerprint is enrolled (0).
public final class FingerprintManagerUtils {
    private FingerprintManagerUtils() {
    }

    public static int getEnrolledState(Context context) {
        return 0;
    }
}
