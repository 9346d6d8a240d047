// Stand-in for the app-upgrade SDK, which asks the update server for a newer build. That server is
// not rebuilt: a check finds no newer version and shows nothing.
package com.meituan.android.upgrade;

public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(boolean manual, boolean showDialog) {
    }
}
