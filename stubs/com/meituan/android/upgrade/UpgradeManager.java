// Stand-in for the app-upgrade SDK, which asks the update server for a newer build. That server is
// not rebuilt: a check finds no newer version and shows nothing; a check with a callback hears of
// no update (a version info that is not updated and names no build).
package com.meituan.android.upgrade;

import com.meituan.android.uptodate.model.VersionInfo;

public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();
    private VersionInfo versionInfo;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(boolean manual, boolean showDialog) {
    }

    public void checkUpdate(boolean manual, boolean showDialog, UpgradeCallback callback) {
        versionInfo = new VersionInfo();
        callback.onResult(versionInfo, false);
    }

    /** What the last check found; null before any check. */
    public VersionInfo getVersionInfo() {
        return versionInfo;
    }
}
