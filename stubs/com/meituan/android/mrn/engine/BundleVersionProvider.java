// Stand-in for the React Native container's bundle store: it answers the version of the
// installed JavaScript bundle of a name; no bundle is installed in this build, so there is none.
package com.meituan.android.mrn.engine;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.config.MRNErrorType;

import java.util.List;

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

    /** The warm engine instance holding the bundle: none, as no bundle is installed or loaded. */
    public static MRNInstance findInstance(String bundleName) {
        return null;
    }

    /** Would load the bundle into a new engine instance; none is installed, so loading fails. */
    public static void preloadInstance(Context context, String bundleName, List<ReactPackage> packages, MRNInstanceLoader.Listener listener) {
        if (listener != null) {
            listener.onFailure(MRNErrorType.BUNDLE_NOT_INSTALLED);
        }
    }
}
