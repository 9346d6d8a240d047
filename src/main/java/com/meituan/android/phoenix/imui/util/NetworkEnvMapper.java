package com.meituan.android.phoenix.imui.util;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.sankuai.xm.network.setting.NetworkSetting;

/**
 * Environment mapping for the IM network settings
 */
public final class NetworkEnvMapper {

    /**
     * Mapping PHOENIX Env to IMUI Env.
     */
    public static NetworkSetting toNetworkEnv(int envType) {
        // Develop maps to the test environment. Any unknown value falls back to release, the same
        // as the release value.
        if (envType == DebugUtils.EnvType.ENV_DEVELOP.value) {
            return NetworkSetting.ENV_TEST;
        } else if (envType == DebugUtils.EnvType.ENV_RELEASE.value) {
            return NetworkSetting.ENV_RELEASE;
        } else if (envType == DebugUtils.EnvType.ENV_STAGING.value) {
            return NetworkSetting.ENV_STAGING;
        } else {
            return NetworkSetting.ENV_RELEASE;
        }
    }
}
