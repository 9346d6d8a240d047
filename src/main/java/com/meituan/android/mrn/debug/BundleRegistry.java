package com.meituan.android.mrn.debug;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

/**
 * The versions that the debug tools made active: an active version is the locked one of its name,
 * as the local bundle list locks it, and at most one version of a name is locked.
 */
public final class BundleRegistry {
    private static final BundleRegistry INSTANCE = new BundleRegistry();

    private BundleRegistry() {
    }

    public static BundleRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void markActive(String name, String version, boolean active) {
        boolean found = false;
        for (MRNBundle bundle : MRNBundleManager.sharedInstance().getAllBundles()) {
            if (bundle.name.equals(name)) {
                boolean self = bundle.version.equals(version);
                found |= self;
                if (self || active) {
                    bundle.locked = self && active;
                }
            }
        }
        if (!found) {
            throw new IllegalStateException(name + "(" + version + ") is not installed");
        }
    }
}
