// Stand-in for the React Native container's package builder: the app registers its builders
// with the service loader; the container asks each for its React packages (getPackages()).
package com.meituan.android.mrn;

import com.facebook.react.ReactPackage;

import java.util.List;

public interface IMRNPackageBuilder {
    List<ReactPackage> getPackages();
}
