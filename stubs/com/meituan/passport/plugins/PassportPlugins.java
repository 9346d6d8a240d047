// Stand-in for the sign-in SDK's plug-in registry: keeps the host's config; the account server is
// not rebuilt.
package com.meituan.passport.plugins;

public final class PassportPlugins {
    private static final PassportPlugins INSTANCE = new PassportPlugins();
    private volatile Object config;

    public static PassportPlugins getInstance() {
        return INSTANCE;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    public Object getConfig() {
        return config;
    }
}
