// Stand-in for the React Native container's business config: a business names itself and the
// React packages its pages load.
package com.meituan.android.mrn.config;

import com.facebook.react.ReactPackage;

import java.util.List;

public abstract class IMRNConfigProvider {
    public abstract String getBizName();

    public abstract List<ReactPackage> getReactPackages();
}
