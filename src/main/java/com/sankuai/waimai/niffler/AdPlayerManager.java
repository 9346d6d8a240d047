package com.sankuai.waimai.niffler;

import android.content.Context;

import com.sankuai.waimai.niffler.lifecycle.LifecycleManager;
import com.sankuai.waimai.niffler.lifecycle.NifflerLifecycleCallbacks;
import com.sankuai.waimai.niffler.provider.NifflerFileProvider;
import com.sankuai.waimai.niffler.provider.ProviderHelper;
import com.sankuai.waimai.niffler.report.NifflerReportCallback;
import com.sankuai.waimai.niffler.report.ReportManager;

/**
 * The ad SDK's entry: holds the config the host app set it up with (the ad video screen runs only
 * after that) and takes the host's report callback, lifecycle callbacks and file provider.
 */
public final class AdPlayerManager {
    private static NifflerConfig config;

    private AdPlayerManager() {
    }

    /**
     * The plain config; a host that follows the ad video hands an AdPlayerController instead.
     */
    public static class Options implements NifflerConfig {
    }

    public static void init(Context context, NifflerConfig nifflerConfig) {
        config = nifflerConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static NifflerConfig getConfig() {
        return config;
    }

    public static void registerReportCallback(NifflerReportCallback callback) {
        ReportManager.getInstance().setCallback(callback);
    }

    public static void registerLifecycle(NifflerLifecycleCallbacks callbacks) {
        LifecycleManager.getInstance().setCallbacks(callbacks);
    }

    public static void registerProvider(NifflerFileProvider provider) {
        ProviderHelper.getInstance().setProvider(provider);
    }
}
