// Stand-in for the React Native container's app config: the app's name (its package), version,
// channel, device id and type, read from the application that the platform holds; switches that
// the container's server config would turn on stay off.
package com.meituan.android.mrn.config;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.uuid.GetUUID;

public class MRNConfig {
    private static final MRNConfig INSTANCE = new MRNConfig();

    public static MRNConfig getInstance() {
        return INSTANCE;
    }

    static Application app() {
        return ApplicationSingleton.getInstance();
    }

    PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public String getAppName() {
        return app() == null ? "" : app().getPackageName();
    }

    public int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public int getAppVersion() {
        return getVersionCode();
    }

    public String getChannel() {
        return "";
    }

    public String getUuid() {
        return app() == null ? "" : GetUUID.getInstance().getUUID(app());
    }

    /** The signed-in user's id; the container is not told of one here. */
    public String getUserId() {
        return null;
    }

    public String getAppType() {
        return "";
    }

    public boolean isJSRuntimeInfoEnabled() {
        return false;
    }

    public boolean isNestedScrollDisabled() {
        return false;
    }
}
