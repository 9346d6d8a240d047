// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: the host app's environment, read from the bound Application
package com.sankuai.waimai.alita.platform.init;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.uuid.GetUUID;

import org.json.JSONObject;

public class AlitaEnv {
    private static final AlitaEnv INSTANCE = new AlitaEnv();

    public static AlitaEnv getInstance() {
        return INSTANCE;
    }

    /** The host app's common parameters for JS tasks: its name and versions. */
    public static JSONObject getCommonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("appName", INSTANCE.getAppName());
            params.put("appVersionName", INSTANCE.getAppVersionName());
            params.put("appVersionCode", INSTANCE.getAppVersionCode());
        } catch (Exception ignored) {
        }
        return params;
    }

    public String getAppName() {
        Application app = ApplicationSingleton.getInstance();
        return app == null ? "" : app.getPackageName();
    }

    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String uuid() {
        Application app = ApplicationSingleton.getInstance();
        return app == null ? "" : GetUUID.getInstance().getSyncUUID(app, null);
    }

    private static PackageInfo packageInfo() {
        Application app = ApplicationSingleton.getInstance();
        try {
            return app == null ? null : app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
