// Stand-in for the effects engine's init config: the business and app a session reports under.
package com.meituan.elsa.bean.config;

public class ElsaInitConfig {
    private String businessId;
    private int appId;

    public String getBusinessId() {
        return businessId;
    }

    public int getAppId() {
        return appId;
    }

    public static class Builder {
        private final ElsaInitConfig config = new ElsaInitConfig();

        public Builder setBusinessId(String businessId) {
            config.businessId = businessId;
            return this;
        }

        public Builder setAppId(int appId) {
            config.appId = appId;
            return this;
        }

        public ElsaInitConfig build() {
            return config;
        }
    }
}
