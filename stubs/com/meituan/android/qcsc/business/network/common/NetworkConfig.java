// Stand-in for the ride module's network config: the ride API's host is the app's API host (the
// app's developer settings point it at another machine, such as the backend stand-in).
package com.meituan.android.qcsc.business.network.common;

import com.meituan.android.phoenix.atom.utils.DebugUtils;

public final class NetworkConfig {
    private NetworkConfig() {
    }

    public static String getBaseUrl() {
        return DebugUtils.apiHost;
    }
}
