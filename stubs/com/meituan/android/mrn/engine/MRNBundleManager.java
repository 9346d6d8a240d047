// Stand-in for the React Native container's bundle manager: the bundles the store holds.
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
}
