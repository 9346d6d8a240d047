// Stand-in for the React Native container's holder of the app config.
package com.meituan.android.mrn.config;

public class MRNConfigHolder {
    public static MRNConfig getConfig() {
        return MRNConfig.getInstance();
    }
}
