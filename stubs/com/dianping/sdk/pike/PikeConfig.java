// Stand-in for the long-link (pike) SDK's client config: the business channel (setChannel),
// the executor messages are delivered on (setExecutor) and the device id (setDeviceId), made by
// PikeConfig.Builder.build().
package com.dianping.sdk.pike;

import java.util.concurrent.Executor;

public class PikeConfig {
    public String channel;
    public Executor executor;
    public String deviceId;

    public static class Builder {
        private final PikeConfig config = new PikeConfig();

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setExecutor(Executor executor) {
            config.executor = executor;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public PikeConfig build() {
            return config;
        }
    }
}
