// Stand-in for the hotel compat library's app settings: the device's uuid, from the uuid SDK's stand-in.
package com.meituan.hotel.android.compat.config;

import android.app.Application;

import com.meituan.android.singleton.ApplicationSingleton;
import com.meituan.uuid.GetUUID;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig instance() {
        return INSTANCE;
    }

    public String getUuid() {
        Application app = ApplicationSingleton.getInstance();
        return app == null ? "" : GetUUID.getInstance().getUUID(app);
    }
}
