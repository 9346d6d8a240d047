// Stand-in for the React Native container's update environments: product (the default) and test;
// the check update host is the update server that the settings give.
package com.meituan.android.mrn.engine;

import android.content.Context;

import com.meituan.android.mrn.update.UpdateConfigManager;

import java.util.Arrays;
import java.util.List;

public class EnvironmentUtils {
    public static List<String> getUpdateEnvironments() {
        return Arrays.asList("product", "test");
    }

    public static String getDefaultEnv(Context context) {
        return "product";
    }

    public static String getCheckUpdateHost(Context context) {
        return UpdateConfigManager.getInstance().getRemoteAddress();
    }
}
