// Stand-in for the ride base SDK's environments (the order of the constants is what the React
// Native side is given).
package com.meituan.android.qcsc.basesdk.env;

public enum EnvType {
    DEV, TEST, STAGE, RELEASE;

    /** The environment a build starts in, before the developer screen chooses one. */
    public static EnvType getCurrent() {
        return RELEASE;
    }
}
