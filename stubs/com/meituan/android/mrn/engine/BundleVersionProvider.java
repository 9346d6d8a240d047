// Stand-in for the React Native container's bundle store (P1): it answers the version of the
// installed JavaScript bundle of a name; no bundle is installed in this build, so there is none.
package com.meituan.android.mrn.engine;

import android.content.Context;

public class BundleVersionProvider {
    public static String resolveVersion(Context context, String bundleName, String minVersion) {
        return null;
    }
}
