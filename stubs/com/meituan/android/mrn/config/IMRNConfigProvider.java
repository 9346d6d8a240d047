// Stand-in for the React Native container's business config: a business registers one with the
// service loader and names itself (getBizName, or getProviderName), the React packages its pages
// load (getReactPackages, or getPackages) and its bundles; the container adds the packages'
// modules (MRNInstance.create). Either name of each may be the one a business gives.
package com.meituan.android.mrn.config;

import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public abstract class IMRNConfigProvider {
    public String getBizName() {
        return getProviderName();
    }

    public List<ReactPackage> getReactPackages() {
        return getPackages();
    }

    public String getProviderName() {
        return null;
    }

    public List<ReactPackage> getPackages() {
        return Collections.emptyList();
    }

    public List<BundleConfig> getBundleConfigs(String version) {
        return Collections.emptyList();
    }
}
