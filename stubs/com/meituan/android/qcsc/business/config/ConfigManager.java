// Stand-in for the ride module's configuration manager: the configuration comes from the ride
// server, which is not rebuilt, so there is none.
package com.meituan.android.qcsc.business.config;

import android.content.Context;

import com.meituan.android.qcsc.business.model.config.AppConfig;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The module's switches from the ride server: none. */
    public AppConfig getAppConfig() {
        return null;
    }

    /** Asks the ride server for the configuration again: there is none to ask for. */
    public void refresh(Context context) {
    }

    public Object getConfig() {
        return null;
    }

    /** The rider's settings from the ride server: none, so the rider is not taken for a new one. */
    public UserConfig getUserConfig() {
        return new UserConfig();
    }

    public static final class UserConfig {
        public boolean isNewUser() {
            return false;
        }
    }
}
