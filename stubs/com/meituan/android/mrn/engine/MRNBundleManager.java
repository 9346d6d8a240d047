// Stand-in for the React Native container's bundle manager: the bundles the store holds, and one of
// them by name and version.
package com.meituan.android.mrn.engine;

import java.util.List;

public class MRNBundleManager {
    private static final MRNBundleManager INSTANCE = new MRNBundleManager();

    public static MRNBundleManager sharedInstance() {
        return INSTANCE;
    }

    public List<MRNBundle> getAllBundles() {
        return MRNBundleStore.getInstance().getBundles();
    }

    public MRNBundle getBundle(String name, String version) {
        for (MRNBundle bundle : getAllBundles()) {
            if (bundle.name.equals(name) && bundle.version.equals(version)) {
                return bundle;
            }
        }
        return null;
    }
}
