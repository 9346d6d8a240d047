// Stand-in for the map module's app info holder: the device's UUID (the UUID SDK's).
package com.meituan.sankuai.map.unity.lib.utils;

import android.content.Context;

import com.meituan.uuid.GetUUID;

public class AppInfoManager {
    private static final AppInfoManager INSTANCE = new AppInfoManager();

    public static AppInfoManager getInstance() {
        return INSTANCE;
    }

    public String getUuid(Context context) {
        return GetUUID.getInstance().getUUID(context);
    }

    /** What the taxi services know the app by: the device's UUID. */
    public String getAppInfo(Context context) {
        return getUuid(context);
    }

    /** The channel the app was shipped through: the app names none. */
    public String getChannel(Context context) {
        return "";
    }
}
