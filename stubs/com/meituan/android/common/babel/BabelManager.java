package com.meituan.android.common.babel;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the logging SDK's manager: holds the app it reports for and its version.
 */
public final class BabelManager {
    private static volatile BabelManager instance;
    private final String version;

    private BabelManager(String version) {
        this.version = version;
    }

    public static void init(Context context, String source, String appKey) {
        if (instance != null || context == null) {
            return;
        }
        String version = "-1";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (Exception ignored) {
        }
        instance = new BabelManager(version);
    }

    public static BabelManager getInstance() {
        return instance;
    }

    public String getVersion() {
        return version;
    }
}
