package com.meituan.android.paybase.fingerprint.util;

import android.content.Context;

import java.util.HashMap;

// Stands in for the payment SDK's fingerprint pay checks. Biometric pay is not rebuilt: no
// fingerprint is enrolled for pay here.
public final class FingerprintUtils {
    private FingerprintUtils() {
    }

    /** "1" when fingerprint pay can be used, "0" here. */
    /** Fingerprint pay isn't rebuilt: no fingerprint type ("0"). */
    public static String getFingerprintType() {
        return "0";
    }

    public static String hasTouchId() {
        return "0";
    }

    public static HashMap<String, String> getFingerprintParams(Context context, String scene) {
        return new HashMap<>();
    }

    public static String getFingerprintInfo(Context context, String scene) {
        return "";
    }
}
