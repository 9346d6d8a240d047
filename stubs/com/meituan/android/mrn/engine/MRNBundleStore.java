// Stand-in for the React Native container's bundle store: the bundles installed, in memory, and
// the folder they are installed in (files/mrn/assets).
package com.meituan.android.mrn.engine;

import com.meituan.android.singleton.ApplicationSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MRNBundleStore {
    private static final MRNBundleStore INSTANCE = new MRNBundleStore();
    private final List<MRNBundle> bundles = new ArrayList<>();

    public static MRNBundleStore getInstance() {
        return INSTANCE;
    }

    public synchronized void addBundle(MRNBundle bundle) {
        bundles.add(bundle);
    }

    public synchronized void removeBundle(MRNBundle bundle) {
        bundles.remove(bundle);
    }

    public synchronized void clearAllBundles() {
        bundles.clear();
    }

    synchronized List<MRNBundle> getBundles() {
        return new ArrayList<>(bundles);
    }

    public File getBundleDir() {
        return new File(ApplicationSingleton.getInstance().getFilesDir(), "mrn/assets");
    }
}
