/*
 * Translates the app's integer environment code into the IM network EnvType.
 */
package com.meituan.android.phoenix.imui.util;

import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.sankuai.xm.network.setting.EnvType;

/**
 * Environment mapping for the IM network settings
 */
public final class NetworkEnvMapper {

    /**
     * Mapping PHOENIX Env to IMUI Env.
     */
    public static EnvType toNetworkEnv(int envType) {
        // Develop maps to the IM test environment, and any code matching none of the three known
        // values falls back to release.
        if (envType == DebugUtils.EnvType.ENV_DEVELOP.value) {
            return EnvType.ENV_TEST;
        } else if (envType == DebugUtils.EnvType.ENV_RELEASE.value) {
            return EnvType.ENV_RELEASE;
        } else if (envType == DebugUtils.EnvType.ENV_STAGING.value) {
            return EnvType.ENV_STAGING;
        } else {
            return EnvType.ENV_RELEASE;
        }
    }
}
