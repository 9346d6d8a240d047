// Stand-in for the mini-game container's environment: the game backend's address. A game's server
// is not rebuilt, so it is a placeholder host.
package com.meituan.android.mgc.env;

import android.content.Context;

public final class EnvironmentConfig {
    public static final String BASE_URL = "http://mgc.example/";

    private EnvironmentConfig() {
    }

    public static String getBaseUrl(Context context) {
        return BASE_URL;
    }
}
