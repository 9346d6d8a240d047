package com.sankuai.meituan.dev;

/**
 * The developer tools' environment choices, kept for the process only.
 */
public class DevEnv {
    /** The test environment chosen on the developer panel (TestEnvSwitcher), or null. */
    public static volatile String testEnv;
}
