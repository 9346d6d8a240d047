package com.sankuai.waimai.niffler;

/**
 * Holds the config the host app set the ad SDK up with; the ad video screen runs only after that.
 */
public final class AdPlayerManager {
    private static NifflerConfig config;

    private AdPlayerManager() {
    }

    public static void init(NifflerConfig nifflerConfig) {
        config = nifflerConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static NifflerConfig getConfig() {
        return config;
    }
}
