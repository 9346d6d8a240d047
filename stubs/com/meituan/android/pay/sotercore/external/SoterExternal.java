package com.meituan.android.pay.sotercore.external;

// Stands in for the pay SDK's device key store's reset switch (a device): none here, so there is
// nothing to reset.
public final class SoterExternal {
    private SoterExternal() {
    }

    public static void setNeedReset(boolean reset) {
    }
}
