// Stand-in for the ride base SDK's environment manager: the environment chosen on the module's
// developer screen ("api_host_type" in the base SDK's settings, release by default), the root of the
// ride pages' links (exampleapp://www.app.example/cab/...) and the app's name and version.
package com.meituan.android.qcsc.basesdk.env;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.singleton.ApplicationSingleton;

public final class EnvManager {
    static final String KEY_HOST_TYPE = "api_host_type";
    private static final EnvManager INSTANCE = new EnvManager();

    private EnvManager() {
    }

    public static EnvManager getInstance() {
        return INSTANCE;
    }

    public static EnvType getEnvType() {
        Context context = ApplicationSingleton.getInstance();
        if (context == null) {
            return EnvType.getCurrent();
        }
        int type = BaseSdkHelper.getInstance(context).getInt(KEY_HOST_TYPE, EnvType.getCurrent().ordinal());
        EnvType[] types = EnvType.values();
        return type >= 0 && type < types.length ? types[type] : EnvType.getCurrent();
    }

    public String getScheme() {
        return "exampleapp";
    }

    public String getHost() {
        return "www.app.example/cab";
    }

    public String getAppName() {
        Context context = ApplicationSingleton.getInstance();
        return context == null ? "" : context.getPackageName();
    }

    public String getVersion() {
        Context context = ApplicationSingleton.getInstance();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
