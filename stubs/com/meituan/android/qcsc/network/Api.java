// Stand-in for the ride module's API client holder. Its clients follow the environment the
// developer screen chose; the ride server is not rebuilt and no ride API client is made in this
// build, so a reset has none to drop.
package com.meituan.android.qcsc.network;

public final class Api {
    private static final Api INSTANCE = new Api();

    private Api() {
    }

    public static Api getIns() {
        return INSTANCE;
    }

    public void reset() {
    }
}
