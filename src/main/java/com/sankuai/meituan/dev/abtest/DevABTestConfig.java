package com.sankuai.meituan.dev.abtest;

/**
 * The developer tools' config for the A/B test SDK's debug page.
 */
public class DevABTestConfig {
    private static final DevABTestConfig CONFIG = new DevABTestConfig();

    public static DevABTestConfig getConfig() {
        return CONFIG;
    }
}
