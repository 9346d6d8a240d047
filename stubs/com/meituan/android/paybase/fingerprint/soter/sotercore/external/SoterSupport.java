package com.meituan.android.paybase.fingerprint.soter.sotercore.external;

// Stands in for the biometric (Soter) SDK's support check. The SDK and
// its secure hardware are not rebuilt: the device reports no support ("0").
public final class SoterSupport {
    private SoterSupport() {
    }

    public static String getSoterInfo() {
        return "0";
    }
}
