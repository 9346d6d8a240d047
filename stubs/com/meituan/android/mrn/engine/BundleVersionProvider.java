// Stand-in for the React Native container's bundle store (P1): it answers the version of the
// installed JavaScript bundle of a name; no bundle is installed in this build, so there is none.
package com.meituan.android.mrn.engine;

import android.content.Context;

public class BundleVersionProvider {
    public static String resolveVersion(Context context, String bundleName, String minVersion) {
        return null;
    }

    /** Would fetch the bundle from the bundle server, which is not rebuilt: nothing is fetched. */
    public static void preDownload(Context context, String bundleName) {
    }

    /** Would load the installed bundle into a warm engine; none is installed and none runs. */
    public static void preload(Context context, String bundleName) {
    }
}
