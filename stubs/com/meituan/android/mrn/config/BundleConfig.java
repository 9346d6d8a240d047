// Stand-in for the React Native container's bundle config: a business's bundle, by the provider's
// name, and the bundle's own name where it has one.
package com.meituan.android.mrn.config;

public class BundleConfig {
    public final String providerName;
    public final String bundleName;

    public BundleConfig(String providerName, String bundleName) {
        this.providerName = providerName;
        this.bundleName = bundleName;
    }
}
