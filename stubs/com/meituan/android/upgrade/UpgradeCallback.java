// Stand-in for the app-upgrade SDK's check callback (the SDK is not rebuilt; see UpgradeManager).
package com.meituan.android.upgrade;

import com.meituan.android.uptodate.model.VersionInfo;

public interface UpgradeCallback {
    void onResult(VersionInfo versionInfo, boolean fromCache);

    void onError(UpgradeResult result);
}
