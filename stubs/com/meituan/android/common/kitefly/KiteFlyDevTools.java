// Stand-in for the log-upload SDK's developer switches (mock server, debug): with no upload
// backend in this build, they are kept only.
package com.meituan.android.common.kitefly;

import android.content.Context;

public final class KiteFlyDevTools {
    private static volatile boolean mock;
    private static volatile boolean debug;

    private KiteFlyDevTools() {
    }

    public static void setMock(Context context, boolean enabled) {
        mock = enabled;
    }

    public static void setDebug(Context context, boolean enabled) {
        debug = enabled;
    }
}
