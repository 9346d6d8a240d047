// Stand-in for the MAPI library's configuration: the host's provider, set once.
package com.dianping.dataservice.mapi;

public class MApiServiceConfig {
    private static MApiServiceProvider provider;

    public static synchronized MApiServiceProvider getProvider() {
        return provider;
    }

    public static synchronized void config(MApiServiceProvider mApiServiceProvider) {
        provider = mApiServiceProvider;
    }
}
