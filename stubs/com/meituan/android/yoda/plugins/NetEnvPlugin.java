// Stand-in for the verification SDK's network environment plugin: which of its environments to use.
package com.meituan.android.yoda.plugins;

public interface NetEnvPlugin {
    int getNetEnv();
}
