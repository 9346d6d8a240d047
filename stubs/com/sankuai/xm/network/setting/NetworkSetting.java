// Stand-in for the IM SDK's network setting (which IM environment to use).
package com.sankuai.xm.network.setting;

public class NetworkSetting {
    private final EnvType type;

    public NetworkSetting(EnvType type) {
        this.type = type;
    }

    public EnvType getType() {
        return type;
    }

    public EnvType getEnvironment() {
        return type;
    }
}
