// Stand-in for the IM SDK's environment manager: the current network setting (release after reset).
package com.sankuai.xm.network.setting;

public class EnvironmentManager {
    private static final EnvironmentManager INSTANCE = new EnvironmentManager();
    private NetworkSetting setting = new NetworkSetting(EnvType.ENV_RELEASE);

    public static EnvironmentManager getInstance() {
        return INSTANCE;
    }

    public NetworkSetting getSetting() {
        return setting;
    }

    public void setSetting(NetworkSetting setting) {
        this.setting = setting;
    }

    public void reset() {
        setting = new NetworkSetting(EnvType.ENV_RELEASE);
    }
}
