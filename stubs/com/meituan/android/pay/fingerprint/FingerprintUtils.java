package com.meituan.android.pay.fingerprint;

import com.meituan.robust.ChangeQuickRedirect;

// Stands in for the pay SDK's fingerprint check, a device: this host has no fingerprint reader,
// so fingerprint pay is not supported and no fingerprint is enrolled.
public final class FingerprintUtils {
    public static ChangeQuickRedirect patchRedirect;

    private FingerprintUtils() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean hasEnrolledFingerprints() {
        return false;
    }
}
