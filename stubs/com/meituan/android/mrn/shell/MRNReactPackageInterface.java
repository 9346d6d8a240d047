// Stand-in for the React Native container shell's package source: the shell asks each one that the
// service loader names for its React packages.
package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;

import java.util.List;

public interface MRNReactPackageInterface {
    List<ReactPackage> getReactPackages();
}
