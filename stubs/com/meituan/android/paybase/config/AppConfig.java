package com.meituan.android.paybase.config;

// Stands in for the payment SDK's app configuration.
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getNbVersion() {
        return PayBaseConfig.getInstance().getNbVersion();
    }
}
