package com.meituan.android.phoenix.imui.util;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.sankuai.xm.network.setting.e;

/**
 * Environment mapping for the IM network settings
 */
public final class NetworkEnvMapper {

    /**
     * Mapping PHOENIX Env to IMUI Env.
     */
    public static e toNetworkEnv(int envType) {
        // Develop maps to the test environment. Any unknown value falls back to release, the same
        // as the release value.
        if (envType == DebugUtils.EnvType.ENV_DEVELOP.value) {
            return e.ENV_TEST;
        } else if (envType == DebugUtils.EnvType.ENV_RELEASE.value) {
            return e.ENV_RELEASE;
        } else if (envType == DebugUtils.EnvType.ENV_STAGING.value) {
            return e.ENV_STAGING;
        } else {
            return e.ENV_RELEASE;
        }
    }
}
