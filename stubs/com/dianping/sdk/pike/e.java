// Stand-in for the long-link (pike) SDK's client config under its shipped name: the business
// channel (c), the executor messages are delivered on (d) and the device id (a), made by e.a.b().
package com.dianping.sdk.pike;

import java.util.concurrent.Executor;

public class e {
    public String channel;
    public Executor executor;
    public String deviceId;

    public static class a {
        private final e config = new e();

        public a c(String channel) {
            config.channel = channel;
            return this;
        }

        public a d(Executor executor) {
            config.executor = executor;
            return this;
        }

        public a a(String deviceId) {
            config.deviceId = deviceId;
            return this;
        }

        public e b() {
            return config;
        }
    }
}
