package com.meituan.android.pay.sotercore.external;

// Stands in for the pay SDK's device key store for fingerprint pay (a device): none here, so it
// reports no support and has no switch to keep.
public final class SoterManager {
    private SoterManager() {
    }

    public static String getSupportInfo() {
        return "";
    }

    public static void setFingerprintPayOpened(boolean opened) {
    }
}
