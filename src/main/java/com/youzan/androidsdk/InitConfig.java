/*
 * Holds the settings used to start the SDK. The constructor is private, so every instance comes
 * from the nested Builder. Callers set values on the builder in any order and then call build,
 * which checks the required values and copies them into a new InitConfig whose fields have no
 * setters.
 */
package com.youzan.androidsdk;

public class InitConfig {
    private String appkey;
    private YouzanSDKAdapter adapter;
    private String clientId;
    private Boolean advanceHideX5Loading;
    private InitCallBack initCallBack;

    private InitConfig(String clientId, String appkey, YouzanSDKAdapter sdkAdapter, InitCallBack initCallBack, Boolean advanceHideX5Loading) {
        this.clientId = clientId;
        this.appkey = appkey;
        this.adapter = sdkAdapter;
        this.initCallBack = initCallBack;
        this.advanceHideX5Loading = advanceHideX5Loading;
    }

    public static Builder builder() {
        return new Builder();
    }

    public YouzanSDKAdapter getAdapter() {
        return adapter;
    }

    public Boolean getAdvanceHideX5Loading() {
        return advanceHideX5Loading;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getClientId() {
        return clientId;
    }

    public InitCallBack getInitCallBack() {
        return initCallBack;
    }

    @Override
    public String toString() {
        return "InitConfig{" +
                "clientId='" + clientId + '\'' +
                ", appkey='" + appkey + '\'' +
                ", adapter=" + adapter +
                ", initCallBack=" + initCallBack +
                ", advanceHideX5Loading=" + advanceHideX5Loading +
                '}';
    }

    /**
     * Each setter returns the same builder so calls can be chained; nothing is checked until
     * build.
     */
    public static class Builder {
        private String appkey;
        private YouzanSDKAdapter adapter;
        private String clientId;
        private Boolean advanceHideX5Loading;
        private InitCallBack initCallBack;

        public Builder adapter(YouzanSDKAdapter sdkAdapter) {
            this.adapter = sdkAdapter;
            return this;
        }

        public Builder advanceHideX5Loading(Boolean advanceHideX5Loading) {
            this.advanceHideX5Loading = advanceHideX5Loading;
            return this;
        }

        public Builder appkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder initCallBack(InitCallBack initCallBack) {
            this.initCallBack = initCallBack;
            return this;
        }

        public InitConfig build() {
            // clientId, appkey and adapter are required, and any one of them being null makes
            // build throw a RuntimeException. initCallBack and advanceHideX5Loading may stay null,
            // so their getters can return null.
            if (clientId == null || appkey == null || adapter == null) {
                throw new RuntimeException("clientId、appkey、adapter不能为空，请检查");
            }
            // Only clientId is trimmed: a clientId of " abc " is stored as "abc", while appkey
            // keeps any surrounding spaces.
            return new InitConfig(clientId.trim(), appkey, adapter, initCallBack, advanceHideX5Loading);
        }
    }
}
