// Stand-in for the React Native container's config provider: a business registers one with the
// service loader; the container takes its React packages, and its bundle configs by its name. A
// provider names them in either of the two forms the tree uses (getPackages/getProviderName, or
// getReactPackages/getBizName); the container reads the first, which hands on to the second.
package com.meituan.android.mrn.config;

import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public abstract class IMRNConfigProvider {
    public List<ReactPackage> getPackages() {
        return getReactPackages();
    }

    public List<ReactPackage> getReactPackages() {
        return Collections.emptyList();
    }

    public List<BundleConfig> getBundleConfigs(String version) {
        return Collections.emptyList();
    }

    public String getProviderName() {
        return getBizName();
    }

    public String getBizName() {
        return null;
    }
}
