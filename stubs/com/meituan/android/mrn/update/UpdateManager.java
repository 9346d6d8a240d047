// Stand-in for the React Native container's bundle updater: no bundle can be installed or run
// here, so a check of all bundles updates nothing.
package com.meituan.android.mrn.update;

public class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdateAll() {
    }
}
