// Stand-in for the app-upgrade SDK's failed check (the SDK is not rebuilt; see UpgradeManager).
package com.meituan.android.upgrade;

public class UpgradeResult {
}
