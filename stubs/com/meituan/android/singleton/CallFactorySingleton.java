package com.meituan.android.singleton;

import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * Stand-in for the platform's call factory holder: the factories of {@link ConfigCenter}, by name;
 * getInstance() is the default one.
 */
public class CallFactorySingleton {
    public static RawCall.Factory getInstance() {
        return ConfigCenter.getDefaultCallFactory();
    }

    public static RawCall.Factory getInstance(String name) {
        return ConfigCenter.getCallFactory(name);
    }

    public static RawCall.Factory getCallFactory(String name) {
        return ConfigCenter.getCallFactory(name);
    }
}
