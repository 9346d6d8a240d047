package com.sankuai.meituan.dev;

import android.app.Activity;

/**
 * Chooses the test environment for this run of the app; the choice is not kept across starts.
 */
public class TestEnvSwitcher {
    public static void setEnv(Activity activity, String env) {
        DevEnv.testEnv = env;
    }
}
