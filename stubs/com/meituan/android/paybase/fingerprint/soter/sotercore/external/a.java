package com.meituan.android.paybase.fingerprint.soter.sotercore.external;

// Stands in for the biometric (Soter) SDK's support check, under its shipped name. The SDK and
// its secure hardware are not rebuilt: the device reports no support ("0").
public final class a {
    private a() {
    }

    public static String f() {
        return "0";
    }
}
