// Stand-in for the platform's network request manager: one for the process, with its host settings.
package com.sankuai.network;

import android.content.Context;

public class NetworkRequestManager {
    private static final NetworkRequestManager INSTANCE = new NetworkRequestManager();
    private final NetworkConfig config = new NetworkConfig();

    public static NetworkRequestManager getInstance(Context context) {
        return INSTANCE;
    }

    public NetworkConfig getConfig() {
        return config;
    }
}
