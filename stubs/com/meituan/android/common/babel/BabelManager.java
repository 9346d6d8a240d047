package com.meituan.android.common.babel;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meituan.android.common.kitefly.Log;

import java.util.Map;

/**
 * Stand-in for the logging SDK's manager: holds the app it reports for (its name: the source or
 * project) and its version.
 */
public final class BabelManager {
    private static volatile BabelManager instance;
    private static volatile String mockUrl;
    private final String appName;
    private final String version;

    private BabelManager(String appName, String version) {
        this.appName = appName;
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
        instance = new BabelManager(source, version);
    }

    /** The app's own settings give the version that logs carry. */
    public static void init(Context context, BabelConfigProvider config) {
        if (instance != null || context == null) {
            return;
        }
        String version = config == null ? null : config.getVersionName();
        instance = new BabelManager(config == null ? null : config.getProjectName(), version == null ? "-1" : version);
    }

    /** A host's settings give the version that logs carry. */
    public static void init(Context context, BabelConfig config) {
        if (instance != null || context == null) {
            return;
        }
        String version = config == null ? null : config.getVersionName();
        instance = new BabelManager(context.getPackageName(), version == null ? "-1" : version);
    }

    public static void log(String type, String message, Map<String, Object> optional) {
        BabelReporter.log(type, message, optional);
    }

    public static void log(String type, String message) {
        BabelReporter.log(type, message, null);
    }

    public static void log(Log log) {
        BabelReporter.log(log.tag, log.details + " " + log.reportChannel + " " + log.value, log.optional);
    }

    /** Sent at once rather than batched; with no backend, the same as log. */
    public static void report(Log log) {
        log(log);
    }

    /** Where logs would go instead of the logging backend; this build sends none, so it is kept only. */
    public static void setMockUrl(String url) {
        mockUrl = url;
    }

    public static BabelManager getInstance() {
        return instance;
    }

    public String getVersion() {
        return version;
    }

    public String getAppVersion() {
        return version;
    }

    public String getAppName() {
        return appName;
    }
}
