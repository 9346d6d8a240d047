package com.meituan.android.common.mtguard.wtscore.plugin.detection;

/**
 * Checks that EnvCheck hands to the engine, by their codes.
 */
public enum Env {
    VIRTUAL_APP(1);

    public final int value;

    Env(int value) {
        this.value = value;
    }
}
