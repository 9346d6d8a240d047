// Stand-in for the React Native container's config provider: a business registers one with the
// service loader; the container takes its React packages, and its bundle configs by its name.
package com.meituan.android.mrn.config;

import com.facebook.react.ReactPackage;

import java.util.List;

public abstract class IMRNConfigProvider {
    public abstract List<ReactPackage> getPackages();

    public abstract List<BundleConfig> getBundleConfigs(String version);

    public abstract String getProviderName();
}
