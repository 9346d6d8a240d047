// Stand-in for the verification SDK's plugin registry: keeps the host's plugins and environment.
package com.meituan.android.yoda.plugins;

import java.util.ArrayList;
import java.util.List;

public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final List<YodaPlugin> plugins = new ArrayList<>();
    private NetEnvPlugin netEnvPlugin;

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void setNetEnvPlugin(NetEnvPlugin plugin) {
        netEnvPlugin = plugin;
    }

    public void registerPlugin(YodaPlugin plugin) {
        if (plugin != null && !plugins.contains(plugin)) {
            plugins.add(plugin);
        }
    }

    /** Nothing to set up: the SDK itself is not rebuilt. */
    public void init() {
    }
}
