package com.meituan.android.yoda.activity;

import com.meituan.android.yoda.plugins.YodaPlugin;

/**
 * The plugin that the bridge screen registers with the verification SDK before a confirmation.
 */
public final class BridgePlugin implements YodaPlugin {
    private static final BridgePlugin INSTANCE = new BridgePlugin();

    private BridgePlugin() {
    }

    public static BridgePlugin getInstance() {
        return INSTANCE;
    }
}
